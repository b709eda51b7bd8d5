/*
 * Holds currency and priceMicros strings; equality and hashCode use both values.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TZ(
    val currency: String,
    val priceMicros: String
)
