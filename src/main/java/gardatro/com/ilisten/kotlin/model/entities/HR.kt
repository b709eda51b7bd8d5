/*
 * Pairs currency with priceMicros, both text; copy() can change either field independently.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class HR(
        val currency: String,
        val priceMicros: String
)
