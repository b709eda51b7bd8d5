/*
 * Pairs a currency with a priceMicros value, each stored as text.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BR(
    val currency: String,
    val priceMicros: String
)
