/*
 * Pairs a currency string with a priceMicros string, like EC.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class EE(
	val currency: String,
	val priceMicros: String
)
