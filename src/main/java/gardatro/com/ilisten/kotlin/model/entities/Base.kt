/*
 * Holds an integer code and a message, plus an optional exception that defaults to null.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Base(
    val code: Int,
    val message: String,
    val exception: java.lang.Exception? = null
)
