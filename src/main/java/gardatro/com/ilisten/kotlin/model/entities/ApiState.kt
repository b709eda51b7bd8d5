/*
 * Represents a request as Loading, Empty, Success carrying its item, or Failure carrying an error
 * and a message.
 */
package gardatro.com.ilisten.kotlin.model.entities

sealed class ApiState<out T> {
    object Loading : ApiState<Nothing>()
    data class Success<out T>(val item: T) : ApiState<T>()
    data class Failure(val error: Throwable, val msg: String) : ApiState<Nothing>()
    object Empty : ApiState<Nothing>()
}
