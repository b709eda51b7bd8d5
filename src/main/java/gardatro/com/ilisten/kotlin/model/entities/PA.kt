/*
 * Immutable value pair of a currency string and a priceMicros string, compared by value.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class PA(val currency:String,val priceMicros:String)
