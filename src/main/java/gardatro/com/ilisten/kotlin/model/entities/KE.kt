/*
 * Currency and micros price stored as text; equality compares both fields.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class KE(
    val currency: String,
    val priceMicros: String
)
