/*
 * Holds a currency label and a micros price, both kept as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class ES(
        val currency:String,
        val priceMicros:String
)
