/*
 * Read-only pairing of a currency with a priceMicros string, compared field by field.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class PY(val currency:String,val priceMicros:String)
