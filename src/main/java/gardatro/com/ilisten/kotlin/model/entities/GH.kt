/*
 * Pairs a currency string with a priceMicros string; equality compares both fields.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class GH(
        val currency: String,
        val priceMicros: String
)
