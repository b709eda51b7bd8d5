/*
 * Wraps a count with the SubAlbumResult list that Gson reads from "results".
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class SubAlbumData(
    val count: Int,
    @SerializedName("results")
    val results: List<SubAlbumResult>
)
