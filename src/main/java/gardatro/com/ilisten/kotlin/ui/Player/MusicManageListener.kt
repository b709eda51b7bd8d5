/*
 * What PlayManager tells the main screen's mini player bar.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import com.google.android.exoplayer2.SimpleExoPlayer
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack

interface MusicManageListener {
    fun currentPauseSong()
    fun onNetworkConnected()
    fun onNetworkDisConnected()
    fun onServiceConnect()
    fun onBufferingUpdate(mediaPlayer: SimpleExoPlayer?, percent: Int)
    fun onPrepared()
    fun onAlbumCompletion()
    fun onPlayerResume()
    fun onPlayerPause()
    fun onConnecting()
    fun onPlayerError(error_msg: String?)
    fun showVipPage()
    fun currentPlay(songEntity: AlbumTrack)
    fun onProgress(progress: Int, duration: Long)
}
