/*
 * Data class holding currency and priceMicros as two string values.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class VN(
    val currency: String,
    val priceMicros: String
)
