/*
 * Read-only currency plus micros price text, compared field by field.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class KZ(
    val currency: String,
    val priceMicros: String
)
