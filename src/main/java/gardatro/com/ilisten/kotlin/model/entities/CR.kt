/*
 * Holds the same currency and priceMicros string pair as CA, but as a distinct type.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CR(
    val currency: String,
    val priceMicros: String
)
