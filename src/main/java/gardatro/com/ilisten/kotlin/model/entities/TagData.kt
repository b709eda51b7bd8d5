/*
 * Pairs an Int count with a TagResult list that Gson fills from the JSON key "results".
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class TagData(
    val count: Int,
    @SerializedName("results")
    val results: List<TagResult>
)
