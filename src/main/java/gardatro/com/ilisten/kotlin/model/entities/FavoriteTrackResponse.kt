/*
 * Wraps favorite-track data together with a response code and message, and Gson fills data from
 * the data key.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class FavoriteTrackResponse(val code: Int,
                                 @SerializedName("data")
                                 val data: FavoriteTrackData,
                                 val message: String)
