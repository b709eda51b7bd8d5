/*
 * Carries a count and the category results, which Gson reads from the JSON key results.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class CategoriesData(
        val count: Int,
        @SerializedName("results")
        val results: List<CategoriesResult>
)
