/*
 * Pairs a currency string with a priceMicros string, compared by value.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class QA(
        val currency: String,
        val priceMicros: String
)
