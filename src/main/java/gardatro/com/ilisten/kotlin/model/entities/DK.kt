/*
 * Has the same two String fields as DE, currency and priceMicros, with no annotations.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class DK(
    val currency: String,
    val priceMicros: String
)
