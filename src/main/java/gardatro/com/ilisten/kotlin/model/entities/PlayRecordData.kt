/*
 * Gson-mapped payload with a count and the PlayRecordResult entries read from the "results" JSON
 * key.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class PlayRecordData(
    val count: Int,
    @SerializedName("results")
    val results: List<PlayRecordResult>
)
