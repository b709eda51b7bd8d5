/*
 * Pairs a currency string with a priceMicros string, like DefaultPrice.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class EC(
	val currency: String,
	val priceMicros: String
)
