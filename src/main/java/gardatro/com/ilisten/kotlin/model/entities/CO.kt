/*
 * Holds currency and priceMicros strings, and any parsing of priceMicros into a number happens
 * elsewhere.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CO(
    val currency: String,
    val priceMicros: String
)
