/*
 * Immutable value holding currency and priceMicros, both required non-null strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class RS(
        val currency: String,
        val priceMicros: String
)
