/*
 * Pairs a currency with priceMicros, both kept as plain strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class VA(
    val currency: String,
    val priceMicros: String
)
