/*
 * Value holder for a currency string and a priceMicros string, both read-only.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class PL(val currency:String,val priceMicros:String)
