/*
 * Same shape as AE: a currency plus a micros price as text.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class AT(
        val currency: String,
        val priceMicros: String
)
