/*
 * Holds a currency code with a price in micros, both as strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class ZA(val currency: String, val priceMicros: String)
