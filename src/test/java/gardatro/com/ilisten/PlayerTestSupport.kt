/*
 * Shared by the player tests: Robolectric's audio track takes in audio at once, so here it plays it
 * in step with the clock, as a device's audio output does; Robolectric's media session has no
 * system service behind it, so the transport controls PlayManager sends are handed to the app's
 * own session here, as the system would; the play service is created and bound as the system would create and bind it; intents the
 * app sends to the service reach it; time passes for the player; and the player's shared state is
 * reset between tests.
 */
package gardatro.com.ilisten

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.AudioTrack
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import androidx.test.core.app.ApplicationProvider
import gardatro.com.ilisten.kotlin.service.PlayService
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.Player.PlayerConfigure
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/** The written audio is played at its sample rate while the track plays: the head never runs ahead of the clock. */
@Implements(AudioTrack::class)
class ShadowPacedAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var playedMs = 0L
    private var resumedAt = -1L

    private fun playedFrames(): Long {
        val ms = playedMs + if (resumedAt >= 0) SystemClock.uptimeMillis() - resumedAt else 0
        return ms * track.sampleRate / 1000
    }

    @Implementation
    override fun play() {
        super.play()
        if (resumedAt < 0) resumedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        if (resumedAt >= 0) playedMs += SystemClock.uptimeMillis() - resumedAt
        resumedAt = -1
    }

    @Implementation
    protected fun native_stop() = native_pause()

    @Implementation
    override fun flush() {
        super.flush()
        playedMs = 0
        if (resumedAt >= 0) resumedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = minOf(super.getPlaybackHeadPosition().toLong(), playedFrames()).toInt()
}

@Implements(MediaController.TransportControls::class)
class ShadowTransportControls {
    private fun dispatch(name: String, vararg args: Long) {
        val session = PlayManager.mediaSession?.mediaSession as MediaSession? ?: return
        val caller = MediaSessionManager.RemoteUserInfo("gardatro.com.ilisten", 0, 0)
        val types = listOf(MediaSessionManager.RemoteUserInfo::class.java) + args.map { Long::class.javaPrimitiveType!! }
        MediaSession::class.java.getDeclaredMethod(name, *types.toTypedArray()).apply { isAccessible = true }
            .invoke(session, caller, *args.toTypedArray())
    }

    @Implementation fun play() = dispatch("dispatchPlay")
    @Implementation fun pause() = dispatch("dispatchPause")
    @Implementation fun skipToNext() = dispatch("dispatchNext")
    @Implementation fun skipToPrevious() = dispatch("dispatchPrevious")
    @Implementation fun seekTo(pos: Long) = dispatch("dispatchSeekTo", pos)
}

object PlayerTestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** A fresh player: no service and no session, as on a new start; with [keepStore] false, nothing stored either. */
    fun reset(keepStore: Boolean = false) {
        PlayManager.musicService?.quit()
        PlayManager.unbindService()
        PlayManager.musicService = null
        PlayManager.playActivity = null
        PlayManager.mainActivity = null
        PlayManager.onServiceConnected = null
        PlayManager.mediaSession = null
        PlayManager.pauseProgress()
        PlayActivity.OnPlayStatusChanged = null
        PlayerConfigure.apply {
            albumUid = ""; albumLastIndex = 0; currentPage = 1; currentPosition = 0; playingPosition = 0
            currentAlbumTrackList = null; currentTrack = null; isCustomAlbum = false; isOfflinePlayList = false
            isPlaying = null; actionFromBar = false; playingCode = null; mDuration = 0L; saveProgress = 0L
        }
        if (!keepStore) EasyDataStore.clearData()
    }

    /**
     * Creates the play service, as the system does when the app first binds it, and lets the bind
     * reach it; [running] lists it among the running services, as once the app has started it.
     * The session the service reports to exists before it, as it does in the app.
     */
    fun startService(running: Boolean = true): PlayService {
        if (PlayManager.mediaSession == null) PlayManager.mediaSession = MediaSessionCompat(app, "test")
        val service = Robolectric.buildService(PlayService::class.java).create().get()
        val name = ComponentName(app, PlayService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(Intent()))
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setServices(if (running) listOf(ActivityManager.RunningServiceInfo().also { it.service = name }) else emptyList())
        return service
    }

    /** Hands the intents the app started the service with to it, as the system would. */
    fun deliverServiceIntents() {
        val service = PlayManager.musicService!!
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className == PlayService::class.java.name) service.onStartCommand(intent, 0, 1)
        }
    }

    /** Lets [ms] of playback time pass, a little at a time, with network replies coming back. */
    fun advance(ms: Long) {
        repeat((ms / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    /** Runs the player until [condition] holds, failing after 20 s of real time. */
    fun playUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    /** The track the service is playing now, or null while it is not playing. */
    fun playingTrack(): String? =
        PlayerConfigure.currentTrack?.track_uuid?.takeIf { PlayManager.musicService?.mMediaPlayer?.isPlaying == true }
}
