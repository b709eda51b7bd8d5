/*
 * Holds a currency and a priceMicros value, both stored as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BH(
    val currency: String,
    val priceMicros: String
)
