/*
 * Pairs a currency string with a priceMicros string, the same shape as SA and SE.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SG(
		val currency: String,
		val priceMicros: String
)
