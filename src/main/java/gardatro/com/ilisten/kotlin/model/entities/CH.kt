/*
 * Holds currency and priceMicros as strings; as a data class, it compares equal by field values.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CH(
    val currency: String,
    val priceMicros: String
)
