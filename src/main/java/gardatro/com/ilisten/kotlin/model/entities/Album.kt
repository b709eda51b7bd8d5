/*
 * Response wrapper where Gson fills albumData from the JSON key "data", beside code and an untyped
 * message.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class Album(val code: Int,
                 @SerializedName("data")
                 val albumData: AlbumData,
                 val message: Any)
