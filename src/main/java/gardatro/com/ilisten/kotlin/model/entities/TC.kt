/*
 * Pairs a currency string with a priceMicros string; neither is parsed or converted.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TC(
    val currency: String,
    val priceMicros: String
)
