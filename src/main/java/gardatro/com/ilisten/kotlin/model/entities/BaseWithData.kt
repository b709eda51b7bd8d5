/*
 * Like Base, but carries an Int data value instead of an exception.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BaseWithData(
    val code: Int,
    val message: String,
    val data: Int
)
