/*
 * Holds a currency string alongside a price in micros, also stored as string.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class KH(
    val currency: String,
    val priceMicros: String
)
