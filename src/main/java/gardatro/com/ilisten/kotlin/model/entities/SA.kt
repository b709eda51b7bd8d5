/*
 * Pairs a currency string with a priceMicros string, which callers must parse before any
 * arithmetic.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SA(
		val currency: String,
		val priceMicros: String
)
