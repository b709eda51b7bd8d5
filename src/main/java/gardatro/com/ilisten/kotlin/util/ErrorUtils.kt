/*
 * Turns the error body of a failed Retrofit response into an Error value, using the Retrofit
 * instance's own converter, and falls back to an empty Error when reading fails.
 */
package gardatro.com.ilisten.kotlin.util

import java.io.IOException

import retrofit2.Response
import retrofit2.Retrofit

object ErrorUtils {
    fun parseError(response: Response<*>, retrofit: Retrofit): Error? {
        val converter = retrofit.responseBodyConverter<Error>(Error::class.java, arrayOfNulls(0))

        return try {
            // Expects a non-null error body, as on unsuccessful responses.
            converter.convert(response.errorBody()!!)
        } catch (e: IOException) {
            Error()
        }
    }

    /**
     * The defaults let the fallback build an Error with code 0 and no message.
     */
    data class Error(val status_code: Int = 0, val status_message: String? = null)
}
