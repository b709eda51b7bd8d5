/*
 * Publishes a thrown error as Failure on _likeAlbumStatus, with an empty string when it has no
 * message.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import gardatro.com.ilisten.kotlin.model.entities.ApiState

class SetLikeAlbumErrorHandler(private val viewModel: PlayViewModel) {

    suspend fun invoke(e: Throwable) {
        viewModel._likeAlbumStatus.value = ApiState.Failure(e, e.message ?: "")
    }

}
