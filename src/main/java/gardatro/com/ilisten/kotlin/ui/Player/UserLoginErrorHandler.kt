/*
 * Maps a thrown login error to Failure on _logindata, with an empty string when it has no message.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import gardatro.com.ilisten.kotlin.model.entities.ApiState

class UserLoginErrorHandler(private val viewModel: PlayViewModel) {

    suspend fun invoke(e: Throwable) {
        viewModel._logindata.value = ApiState.Failure(e, e.message ?: "")
    }

}
