/*
 * Holds one currency with its priceMicros, both strings, compared by value.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class GR(
        val currency: String,
        val priceMicros: String
)
