/*
 * Pairs a currency string with a priceMicros string, matching the other price holders.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SV(
		val currency: String,
		val priceMicros: String
)
