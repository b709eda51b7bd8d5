/*
 * Holds a currency and a priceMicros string, stored without any conversion or checks.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TW(
    val currency: String,
    val priceMicros: String
)
