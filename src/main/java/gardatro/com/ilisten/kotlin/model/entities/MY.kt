/*
 * Pairs a currency with a price value, both held as plain strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class MY(
    val currency: String,
    val priceMicros: String
)
