/*
 * Pairs a currency string with a priceMicros value, also stored as a string.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class MC(
    val currency: String,
    val priceMicros: String
)
