/*
 * Currency and price-in-micros strings; instances are equal when both match.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class KW(
    val currency: String,
    val priceMicros: String
)
