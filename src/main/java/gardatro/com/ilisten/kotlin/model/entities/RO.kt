/*
 * Bundles currency and priceMicros as strings, leaving numeric parsing to callers.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class RO(
        val currency: String,
        val priceMicros: String
)
