/*
 * Stores currency and price as plain strings rather than numbers.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class IT(
		val currency: String,
		val priceMicros: String)
