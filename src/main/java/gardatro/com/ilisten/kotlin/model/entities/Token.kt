/*
 * Immutable value of the token, refresh_token and edate strings and an integer is_vip.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Token(
        val edate: String,
        val is_vip: Int,
        val refresh_token: String,
        val token: String
)
