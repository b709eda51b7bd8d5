/*
 * Gson-mapped response with an Int code, a message and a PlayRecordData payload under "data".
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class PlayRecord(
    val code: Int,
    @SerializedName("data")
    val data: PlayRecordData,
    val message: String
)
