/*
 * Currency and micros price pair; the data class supplies equals and hashCode.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class LI(
    val currency: String,
    val priceMicros: String
)
