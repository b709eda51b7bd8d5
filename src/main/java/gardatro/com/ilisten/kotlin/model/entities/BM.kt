/*
 * Pairs a currency with a priceMicros value; neither is parsed here.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BM(
    val currency: String,
    val priceMicros: String
)
