/*
 * Value holder pairing a currency string with a micros price string.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class AU(
        val currency: String,
        val priceMicros: String)
