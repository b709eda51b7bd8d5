/*
 * Gson-mapped response holding a status code, message and RecentData, read from the JSON key
 * "data".
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class Recent(
		val code: Int,
		@SerializedName("data")
val recentData: RecentData,
		val message: String
)
