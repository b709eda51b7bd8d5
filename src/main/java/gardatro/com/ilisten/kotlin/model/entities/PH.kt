/*
 * Holds a currency and a priceMicros string; data-class equality compares both fields.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class PH(val currency:String,val priceMicros:String)
