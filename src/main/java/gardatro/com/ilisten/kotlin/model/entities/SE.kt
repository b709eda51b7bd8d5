/*
 * Pairs a currency string with a priceMicros value kept as text rather than a number.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SE(
		val currency: String,
		val priceMicros: String
)
