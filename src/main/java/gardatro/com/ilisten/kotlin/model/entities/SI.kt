/*
 * Pairs a currency string with a priceMicros value held as a String.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SI(
		val currency: String,
		val priceMicros: String
)
