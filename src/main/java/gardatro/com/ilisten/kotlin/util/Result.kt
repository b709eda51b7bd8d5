/*
 * Represents an operation as loading, success with data, or failure with a message.
 */
package gardatro.com.ilisten.kotlin.util

sealed class Result<out T> {
    data class Success<out T> (val data:T) : Result<T>()
    data class Failure(val errormsg : String): Result<Nothing>()
    object Loading: Result<Nothing>()
}
