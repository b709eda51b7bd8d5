/*
 * Response envelope for Gson: a status code, a SubAlbumData payload and an untyped message.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class SubAlbum(
    val code: Int,
    @SerializedName("data")
    val `data`: SubAlbumData,
    val message: Any
)
