/*
 * The requests and small parts PlayService hands its work to: the playable URL of a track (or the
 * decrypted file of a downloaded one), the play records kept under waterCode, the retry, error and
 * collect steps of the next and previous album pages, the sleep timer and the album-art target.
 */
package gardatro.com.ilisten.kotlin.service

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext

import gardatro.com.ilisten.kotlin.model.entities.Album
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.offline.CryptoHelper
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.Player.PlayerConfigure
import gardatro.com.ilisten.kotlin.util.Result

/**
 * A downloaded track is decrypted into the cache and played from there; any other track gets its
 * playable URL (and the play uuid its records go under) from the server first.
 */
internal suspend fun getPlayPathRequest(isOfflinePlay: Boolean, track_uuid: String?, service: PlayService, trackUrl: String) {
    if (isOfflinePlay) {
        val task = DownloadCenter.manager.getTaskByTrackID(track_uuid ?: return) ?: return
        val tempFile = File(service.cacheDir, "offline_play.tmp")
        CryptoHelper.getDecryptInputStream(FileInputStream(task.filePath), task.id).use { input ->
            tempFile.outputStream().use { input.copyTo(it) }
        }
        withContext(Dispatchers.Main) {
            PlayerConfigure.playingCode = track_uuid
            PlayPathTask(service, tempFile).run()
        }
        return
    }
    service.repository.GetH264Token(trackUrl)
        .retryWhen { cause, attempt -> PlayPathRetry()(this, cause, attempt) }
        .catch { e -> withContext(Dispatchers.Main) { PlayPathCatch(service)(this@catch, e) } }
        .collect { token ->
            withContext(Dispatchers.Main) {
                if (token.code != 0) {
                    service.setState(PlaybackStateCompat.STATE_ERROR)
                    service.updateListener.errorPlay("發生錯誤ERROR CODE:" + token)
                } else {
                    PlayerConfigure.playingCode = token.play_uuid
                    service.playPath(token.url)
                }
            }
        }
}

/**
 * Opens the play record of the current track at the current progress.
 */
internal suspend fun reportWaterStart(service: PlayService) {
    sendTrackRecordRequest(true, service, service.getCurrentProgress())
}

/**
 * Closes the open record at the current progress; the next start opens a new one.
 */
internal suspend fun stopWaterRecord(service: PlayService) {
    val waterCode = service.waterCode
    service.waterCode = ""
    trackRecord(false, service, waterCode, service.getCurrentProgress())
}

/**
 * Closes the record of the track skipped from, at the progress saved when the skip began.
 */
internal suspend fun saveWaterProgress(service: PlayService) {
    val waterCode = service.waterCode
    service.waterCode = ""
    val progressMs = PlayerConfigure.saveProgress
    PlayerConfigure.saveProgress = 0L
    trackRecord(false, service, waterCode, progressMs)
}

/**
 * @param progressMs progress in milliseconds, sent in whole seconds
 */
internal suspend fun sendTrackRecordRequest(isStart: Boolean, service: PlayService, progressMs: Long) {
    trackRecord(isStart, service, service.waterCode, progressMs)
}

private suspend fun trackRecord(isStart: Boolean, service: PlayService, waterCode: String, progressMs: Long) {
    val playingCode = PlayerConfigure.playingCode ?: return
    val flow = if (isStart) service.repository.startTrackRecord(playingCode, waterCode, (progressMs / 1000).toString())
    else service.repository.stopTrackRecord(playingCode, waterCode, (progressMs / 1000).toString())
    flow.collect(stopRecordCollector(service))
}

internal fun stopRecordCollector(service: PlayService) = FlowCollector<Result<Base>> { result ->
    if (result is Result.Failure) Log.e("PlayService", "track record ${service.waterCode}: ${result.errormsg}")
}

/**
 * A failed page request retries by PlayPathRetry's rule.
 */
internal fun nextPageRetry(): suspend FlowCollector<Album>.(Throwable, Long) -> Boolean = { cause, attempt ->
    PlayPathRetry()(this, cause, attempt)
}

internal fun previousPageRetry() = nextPageRetry()

internal fun nextPageError(service: PlayService): suspend FlowCollector<Album>.(Throwable) -> Unit = { e ->
    withContext(Dispatchers.Main) {
        service.setState(PlaybackStateCompat.STATE_ERROR)
        service.updateListener.errorPlay("發生錯誤ERROR CODE:" + e)
    }
}

internal fun previousPageError(): suspend FlowCollector<Album>.(Throwable) -> Unit = { e ->
    withContext(Dispatchers.Main) {
        PlayManager.mediaPlayerUpdateListener.errorPlay("發生錯誤ERROR CODE:" + e)
    }
}

internal fun nextPageCollector(service: PlayService, mode: Int, page: Int): FlowCollector<Album> =
    NextPageCollector(service, mode, page)

/**
 * The previous page plays from its last track; in random mode the position the caller drew is
 * kept, unless that track is VIP-only.
 */
internal fun previousPageCollector(mode: Int, page: Int, service: PlayService) = FlowCollector<Album> { album ->
    if (album.code != 0) {
        service.setState(PlaybackStateCompat.STATE_ERROR)
        service.updateListener.errorPlay("發生錯誤ERROR CODE:" + album)
        return@FlowCollector
    }
    withContext(Dispatchers.Main) {
        val tracks = album.albumData.tracks
        if (tracks.isEmpty()) {
            Log.d("PlayService", "getPreviousPageData: page $page is empty")
            return@withContext
        }
        if (mode == PlayService.REPEAT_RANDOM_MODE) {
            if (tracks[PlayerConfigure.currentPosition].enabled == 0) {
                PlayerConfigure.currentPosition = PlayerConfigure.playingPosition
                service.setState(PlaybackStateCompat.STATE_PAUSED)
                service.mMediaPlayer?.playWhenReady = false
                service.notification.notifyPause(service)
                service.updateListener.showVipPage()
                return@withContext
            }
        } else {
            PlayerConfigure.currentPosition = tracks.size - 1
        }
        PlayerConfigure.currentPage = page
        PlayerConfigure.currentAlbumTrackList = tracks
        service.play()
    }
}

/**
 * Counts down the sleep time, telling the player screen the time left each second; at the end
 * playback pauses. A time of 0 (OFF) only replaces a running timer.
 */
internal fun sleepTimer(time: Long, service: PlayService): CountDownTimer = object : CountDownTimer(time, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        service.isRunning = true
        service.sendBroadcast(Intent(PlayService.ACTION.IN_RUNNING).setPackage(service.packageName)
            .putExtra("countdown", millisUntilFinished.toString()))
    }

    override fun onFinish() {
        service.isRunning = false
        if (time > 0) {
            service.pause()
            service.sendBroadcast(Intent(PlayService.ACTION.END_RUNNING).setPackage(service.packageName))
        }
    }
}

/**
 * Hands the loaded cover to the waiting metadata builder; a cover that fails still completes it.
 */
internal class AlbumArtTarget(private val deferred: CompletableDeferred<Bitmap>) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        deferred.complete(bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        deferred.complete(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
