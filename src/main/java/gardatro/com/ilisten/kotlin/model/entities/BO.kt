/*
 * Holds a currency and a priceMicros value, both kept as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BO(
    val currency: String,
    val priceMicros: String
)
