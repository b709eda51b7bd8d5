/*
 * Stores a currency and priceMicros as strings, so amounts need parsing before arithmetic.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class GI(
        val currency: String,
        val priceMicros: String
)
