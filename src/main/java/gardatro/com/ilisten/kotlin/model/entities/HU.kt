/*
 * Stores currency and priceMicros as strings; equal pairs give equal instances and hash codes.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class HU(
        val currency: String,
        val priceMicros: String
)
