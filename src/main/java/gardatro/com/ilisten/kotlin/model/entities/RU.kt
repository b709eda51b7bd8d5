/*
 * Stores currency and priceMicros text; equal strings give equal instances.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class RU(
        val currency: String,
        val priceMicros: String
)
