/*
 * Carries an integer code plus url and play_uuid strings, all non-null.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Get264Token(
    val code: Int,
    val url: String,
    val play_uuid: String
)
