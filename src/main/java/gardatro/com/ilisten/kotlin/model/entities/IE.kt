/*
 * Pairs a currency string with a price string, compared by value.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class IE(
		val currency: String,
		val priceMicros: String)
