/*
 * Immutable pair of currency and priceMicros, each stored as a string.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class VG(
    val currency: String,
    val priceMicros: String
)
