/*
 * Holds a currency string and a priceMicros string, neither of which may be null.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class HK(
        val currency: String,
        val priceMicros: String
)
