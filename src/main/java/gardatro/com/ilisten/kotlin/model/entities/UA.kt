/*
 * Holds currency and priceMicros, both as String, so doing arithmetic on the price needs parsing
 * first.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class UA(
        val currency: String,
        val priceMicros: String
)
