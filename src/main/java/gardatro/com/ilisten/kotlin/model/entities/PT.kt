/*
 * Immutable currency and priceMicros string pair with generated equals, hashCode and copy.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class PT(val currency:String,val priceMicros:String)
