/*
 * Gson-mapped envelope holding an Int code, a message, and TagData read from JSON key "data".
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class TagMore(
    val code: Int,
    @SerializedName("data")
    val data: TagData,
    val message: String
)
