/*
 * Gson-mapped response whose JSON key "data" fills SearchData, plus a code and a message.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class Search(
		val code: Int,
		@SerializedName("data")
val data: SearchData,
		val message: String
)
