/*
 * Immutable currency and priceMicros pair; priceMicros is kept as text, not a number.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class PK(val currency:String,val priceMicros:String)
