/*
 * Wraps a category listing response: a numeric code, a CategoriesData payload and a message.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class Categories(
        val code: Int,
        @SerializedName("data")
        val data: CategoriesData,
        val message: String
)
