/*
 * Holds a currency string and a priceMicros string; neither may be null.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CL(
    val currency: String,
    val priceMicros: String
)
