/*
 * Holds a currency label and a micros price, both kept as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class EG(
        val currency:String,
        val priceMicros:String
)
