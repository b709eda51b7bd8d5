/*
 * What PlayService reports to PlayManager as it plays.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import android.media.MediaPlayer
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack

interface MediaPlayerUpdateListener {
    fun currentPlay(songData: AlbumTrack)
    fun onProgress(progress: Int, duration: Long)
    fun onStop()
    fun onCompletion()
    fun onAlbumCompletion()
    fun errorPlay(error_msg: String?)
    fun showVipPage()
    fun onPrepared()
    fun onBufferingUpdate(mediaPlayer: MediaPlayer, percent: Int)
}
