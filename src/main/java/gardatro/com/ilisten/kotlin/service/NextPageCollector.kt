/*
 * Decides what the player does after one album page arrives. A nonzero code reports an error and
 * sets STATE_ERROR. Otherwise all work runs on the main thread. There the shared PlayerConfigure
 * position, page and track list are updated before service.play() is called. An empty page either
 * reloads page 1 of the current album with retries (REPEAT_ALL_MODE) or pauses and reports album
 * completion. A nonempty page in REPEAT_RANDOM_MODE keeps the current position unless that track
 * is disabled, while other modes restart at position 0.
 */
package gardatro.com.ilisten.kotlin.service

import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import gardatro.com.ilisten.kotlin.model.entities.Album
import gardatro.com.ilisten.kotlin.ui.Player.PlayerConfigure

/**
 * mode selects how empty and nonempty pages are handled, and page is stored as currentPage only
 * when tracks are accepted.
 */
internal class NextPageCollector(
    private val service: PlayService,
    private val mode: Int,
    private val page: Int
) : FlowCollector<Album> {
    override suspend fun emit(album: Album) {
        // Checked before switching to the main dispatcher, so no track fields are read for a
        // failed page.
        if (album.code != 0) {
            service.setState(PlaybackStateCompat.STATE_ERROR)
            service.updateListener.errorPlay("發生錯誤ERROR CODE:" + album)
            return
        }
        withContext<Unit>(Dispatchers.Main) {
            // A null track list takes the same path as an empty one.
            if (album.albumData.tracks == null || album.albumData.tracks.isEmpty()) {
                when (mode) {
                    PlayService.REPEAT_ALL_MODE -> {
                        // No further tracks: reload the album from its first page
                        service.repository.getAlbumData(PlayerConfigure.albumUid, 1)
                            .retryWhen { cause, attempt ->
                                if (attempt > 10) {
                                    // retryWhen counts attempts from 0, so eleven retries 5 s
                                    // apart run before the twelfth failure is rethrown into catch
                                    // below.
                                    throw cause
                                }
                                delay(5000)
                                true
                            }
                            .catch { e ->
                                service.setState(PlaybackStateCompat.STATE_ERROR)
                                service.updateListener.errorPlay("發生錯誤ERROR CODE:" + e)
                            }
                            .collect { album ->
                                if (album.code != 0) {
                                    // A failed reload is reported as the catch above reports one.
                                    service.setState(PlaybackStateCompat.STATE_ERROR)
                                    service.updateListener.errorPlay("發生錯誤ERROR CODE:" + album)
                                } else if (!album.albumData.tracks.isNullOrEmpty()) {
                                    // Only a nonempty reload restarts playback, at the first track
                                    // of page 1; an empty reload changes nothing.
                                    PlayerConfigure.currentPosition = 0
                                    PlayerConfigure.currentPage = 1
                                    PlayerConfigure.currentAlbumTrackList = album.albumData.tracks
                                    service.play()
                                }
                            }
                    }
                    else -> {
                        Log.d("TAG", "getNextPageData:最後一集 ${service.mMediaPlayer?.isPlaying}")
                        // Rewinds to 0 and pauses, then releases audio focus and tells the
                        // listener the album finished.
                        service.mMediaPlayer?.seekTo(0)
                        service.setState(PlaybackStateCompat.STATE_PAUSED)
                        service.mMediaPlayer?.setPlayWhenReady(false)
                        service.notification.notifyPause(service)
                        service.audioManager.abandonAudioFocus(service.audioFocusChangeListener)
                        service.updateListener.onAlbumCompletion()
                    }
                }
            } else {
                when (mode) {
                    PlayService.REPEAT_RANDOM_MODE -> {
                        // A disabled track stops playback and shows the VIP page
                        if (album.albumData.tracks[PlayerConfigure.currentPosition].enabled == 0) {
                            // Falls back to the position that is actually playing, so the rejected
                            // track is not kept as current.
                            PlayerConfigure.currentPosition = PlayerConfigure.playingPosition
                            service.setState(PlaybackStateCompat.STATE_PAUSED)
                            service.mMediaPlayer?.setPlayWhenReady(false)
                            service.notification.notifyPause(service)
                            service.audioManager.abandonAudioFocus(service.audioFocusChangeListener)
                            CoroutineScope(Dispatchers.Main).launch {
                                service.updateListener?.showVipPage()
                            }
                            // Leaves the block without storing the page or calling play().
                            return@withContext
                        }
                        // REPEAT_RANDOM_MODE keeps currentPosition as it is; only page and list
                        // change.
                        PlayerConfigure.currentPage = page
                        PlayerConfigure.currentAlbumTrackList = album.albumData.tracks
                        service.play()
                    }
                    else -> {
                        // Other modes start the new page at its first track.
                        PlayerConfigure.currentPosition = 0
                        PlayerConfigure.currentPage = page
                        PlayerConfigure.currentAlbumTrackList = album.albumData.tracks
                        service.play()
                    }
                }
            }
        }
    }
}
