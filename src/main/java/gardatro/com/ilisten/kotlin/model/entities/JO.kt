/*
 * Immutable currency and price-in-micros pair; both values are kept as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class JO(
    val currency: String,
    val priceMicros: String
)
