/*
 * Same shape as UA but a distinct type, so values never compare equal across the two.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class US(
        val currency: String,
        val priceMicros: String
)
