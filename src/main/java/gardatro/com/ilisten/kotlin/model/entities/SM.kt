/*
 * Pairs a currency string with a priceMicros value, stored unparsed as text.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SM(
		val currency: String,
		val priceMicros: String
)
