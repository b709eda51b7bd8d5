/*
 * Holds a currency and a priceMicros value, each as a string.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BG(
    val currency: String,
    val priceMicros: String
)
