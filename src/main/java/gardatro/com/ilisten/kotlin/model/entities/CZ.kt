/*
 * Pairs a currency with a price in micros, both held as strings rather than numbers.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CZ(
        val currency: String,
        val priceMicros: String
)
