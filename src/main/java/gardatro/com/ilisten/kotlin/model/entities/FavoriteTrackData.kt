/*
 * Pairs a count with the list of favorite tracks that Gson reads from the results key.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class FavoriteTrackData(val count: Int,
                             @SerializedName("results") val results: List<FavoriteTrack>)
