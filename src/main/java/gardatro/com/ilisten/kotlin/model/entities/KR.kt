/*
 * Immutable pair of currency and micros price, with generated equals and copy.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class KR(
    val currency: String,
    val priceMicros: String
)
