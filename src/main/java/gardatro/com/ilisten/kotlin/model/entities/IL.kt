/*
 * Holds a currency and a price, both kept as text.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class IL(
		val currency: String,
		val priceMicros: String)
