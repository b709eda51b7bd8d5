/*
 * Holds a currency label and a micros price, both kept as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class FM(
        val currency:String,
        val priceMicros:String
)
