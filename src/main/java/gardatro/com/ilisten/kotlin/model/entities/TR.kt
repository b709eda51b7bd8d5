/*
 * Carries currency and priceMicros as strings; equality compares both fields together.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TR(
    val currency: String,
    val priceMicros: String
)
