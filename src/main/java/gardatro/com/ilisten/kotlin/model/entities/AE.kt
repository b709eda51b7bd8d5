/*
 * Pairs a currency with its price in micros, both stored as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class AE(
        val currency: String,
        val priceMicros: String
)
