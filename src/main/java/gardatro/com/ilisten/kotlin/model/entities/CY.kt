/*
 * Holds currency and priceMicros strings, and its copy keeps both values unless they are
 * overridden.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CY(
    val currency: String,
    val priceMicros: String
)
