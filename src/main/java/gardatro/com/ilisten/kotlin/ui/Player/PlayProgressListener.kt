/*
 * What PlayManager tells the player screen.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import android.media.MediaPlayer
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack

/**
 * Every member is abstract with no default body, so an implementer must override all sixteen, even
 * events it ignores. Progress comes as an Int beside a Long duration, and an error message may be
 * null.
 */
interface PlayProgressListener {
    fun onAlbumCompletion()
    fun showVipPage()
    fun onPlayerResume()
    fun onPlayerPause()
    fun currentPlay(songEntity: AlbumTrack)
    fun onPlayerNextOrPrevious()
    fun onPlayerNextOrPreviousByUser()
    fun onPrepared()
    fun onPlayerStartPlay()
    fun onPlayerError(error_msg: String?)
    fun onProgress(progress: Int, duration: Long)
    fun onBufferingUpdate(mp: MediaPlayer?, percent: Int)
    fun onNetworkConnected()
    fun onNetworkDisConnected()
    fun onConnecting()
    fun onPlayerStop()
}
