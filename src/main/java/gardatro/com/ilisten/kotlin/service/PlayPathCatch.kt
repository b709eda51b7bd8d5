/*
 * Handles a failed Get264Token flow in catch style by reporting the exception through the update
 * listener, then setting service state STATE_ERROR.
 */
package gardatro.com.ilisten.kotlin.service

import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.FlowCollector
import gardatro.com.ilisten.kotlin.model.entities.Get264Token

internal class PlayPathCatch(private val service:PlayService) {

    operator fun invoke(collector: FlowCollector<Get264Token>, e: Throwable) {
      service.updateListener.errorPlay("發生錯誤:" + e)
      service.setState(PlaybackStateCompat.STATE_ERROR)
    }

}
