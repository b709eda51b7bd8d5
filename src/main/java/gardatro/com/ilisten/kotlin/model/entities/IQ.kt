/*
 * Two string fields, currency and price, with equality over both values.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class IQ(
		val currency: String,
		val priceMicros: String)
