/*
 * Immutable pair of currency and priceMicros, both stored as strings, with value equality.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class PE(val currency:String,val priceMicros:String)
