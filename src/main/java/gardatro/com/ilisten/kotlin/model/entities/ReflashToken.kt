/*
 * Gson-mapped response carrying a status code, a message and a TokenBean.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class ReflashToken(
		val code: Int,
		val message: String,
		val token: TokenBean
)
