/*
 * Pairs a currency string with a priceMicros string, with no parsing done.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class DefaultPrice(
	val currency: String,
	val priceMicros: String
)
