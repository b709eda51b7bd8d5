/*
 * Holds a currency and its price in micros, both kept as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class LB(
    val currency: String,
    val priceMicros: String
)
