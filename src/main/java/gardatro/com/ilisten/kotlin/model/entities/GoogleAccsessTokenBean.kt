/*
 * Keeps access_token, expires_in, scope and token_type alongside error and error_description in
 * one non-null record.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class GoogleAccsessTokenBean(
        val access_token: String,
        val expires_in: Int,
        val scope: String,
        val token_type: String,
        val error: String,
        val error_description: String
)
