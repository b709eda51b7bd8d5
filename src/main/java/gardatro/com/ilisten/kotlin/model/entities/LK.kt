/*
 * Immutable currency and price-in-micros record, both held as plain strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class LK(
    val currency: String,
    val priceMicros: String
)
