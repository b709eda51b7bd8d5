/*
 * Stores currency and micros price as strings; no parsing happens here.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class KY(
    val currency: String,
    val priceMicros: String
)
