/*
 * Turns each Base result into _likeAlbumStatus. Code 0 gives Success, and any other code gives
 * Failure with a new UnknownError and the message from the server.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import kotlinx.coroutines.flow.FlowCollector

import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base

class SetLikeAlbumCollector(private val viewModel: PlayViewModel) : FlowCollector<Base> {

    override suspend fun emit(value: Base) {
        if (value.code == 0) {
            viewModel._likeAlbumStatus.value = ApiState.Success(value)
        } else {
            viewModel._likeAlbumStatus.value = ApiState.Failure(UnknownError(), value.message)
        }
    }

}
