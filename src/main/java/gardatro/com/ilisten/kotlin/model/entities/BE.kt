/*
 * Pairs a currency with a priceMicros value, both held as text.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BE(
    val currency: String,
    val priceMicros: String
)
