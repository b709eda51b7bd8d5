/*
 * Pairs a currency with a micros price, both strings and never converted.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class JP(
    val currency: String,
    val priceMicros: String
)
