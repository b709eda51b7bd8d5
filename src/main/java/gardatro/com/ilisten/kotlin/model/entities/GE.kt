/*
 * Holds a currency and a priceMicros value, both kept as non-null strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class GE(
        val currency: String,
        val priceMicros: String
)
