/*
 * Holds a status code and message, which default to zero and null when not passed.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Error(
        val status_code:Int=0,
        val status_message:String?=null
)
