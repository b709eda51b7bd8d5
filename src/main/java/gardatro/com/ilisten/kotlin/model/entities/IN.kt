/*
 * Keeps a currency and a price as strings; neither may be null.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class IN(
		val currency: String,
		val priceMicros: String)
