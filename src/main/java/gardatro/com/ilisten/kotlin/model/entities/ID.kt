/*
 * Holds a currency and a priceMicros string as one immutable value.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class ID(
        val currency: String,
        val priceMicros: String
)
