/*
 * Pairs a currency string with a priceMicros string; both are non-null Kotlin properties.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SK(
		val currency: String,
		val priceMicros: String
)
