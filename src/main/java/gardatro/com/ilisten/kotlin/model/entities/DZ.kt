/*
 * Has the same shape as DE and DK: currency and priceMicros, both stored as Strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class DZ(
    val currency: String,
    val priceMicros: String
)
