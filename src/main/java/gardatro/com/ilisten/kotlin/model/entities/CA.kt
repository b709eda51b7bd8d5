/*
 * Pairs a currency string with priceMicros, which is kept as a String rather than a number.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CA(
    val currency: String,
    val priceMicros: String
)
