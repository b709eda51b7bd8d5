/*
 * Same four fields as Token, but a separate type, so instances never equal a Token.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TokenBean(
        val edate: String,
        val is_vip: Int,
        val refresh_token: String,
        val token: String
)
