/*
 * Same shape as TC: currency and priceMicros, both kept as plain strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TH(
    val currency: String,
    val priceMicros: String
)
