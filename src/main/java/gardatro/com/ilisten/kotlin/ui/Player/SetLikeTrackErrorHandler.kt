/*
 * Publishes a thrown error as Failure on _likeTrackStatus, with an empty string when it has no
 * message.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import gardatro.com.ilisten.kotlin.model.entities.ApiState

class SetLikeTrackErrorHandler(private val viewModel: PlayViewModel) {

    suspend fun invoke(e: Throwable) {
        viewModel._likeTrackStatus.value = ApiState.Failure(e, e.message ?: "")
    }

}
