/*
 * Acts as the app-wide bridge between the screens and the bound PlayService. bindPlayService
 * creates a MediaSessionCompat and a MediaControllerCompat built from its token, then starts and
 * binds the service. UI calls such as play, pause, seekTo and the skips go through the
 * controller's transport controls to mSessionCallback, which forwards them to the service.
 * Playlist state is written to PlayerConfigure before playback starts. The service reports back
 * through mediaPlayerUpdateListener, which saves last-played data and forwards events to
 * playActivity and mainActivity. A main-thread handler polls progress every 100 ms from the time
 * resumeProgress is first called.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import gardatro.com.ilisten.kotlin.model.entities.AlbumData
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.service.PlayService
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.IlistenApplication
import gardatro.com.ilisten.kotlin.util.LastAlbumStorage
import gardatro.com.ilisten.kotlin.util.SFEvent

import timber.log.Timber

object PlayManager {

    /**
     * Hook run by serviceConnection after musicService is assigned, so the hook can rely on it
     * being non-null. playCustomTracks sets it to defer playback until the service connects; it
     * clears itself, so it runs once.
     */
    var onServiceConnected: ((PlayService)->Unit)? = null
    lateinit var code : String

    /**
     * 15000 ms, the step used by skipToPrevious15 and skipToNext15.
     */
    private val FIFTEEN_SECONDS: Long = TimeUnit.SECONDS.toMillis(15)
    var mediaSession: MediaSessionCompat? = null
    private var mMediaController: MediaControllerCompat? = null
    /**
     * Tied to the main looper, so mProgressRunnable, and the activity onProgress calls it makes,
     * run on the UI thread.
     */
    private val mProgressHandler = Handler(Looper.getMainLooper())


    /************Service Start**********************/

    var musicService: PlayService? = null

    /**
     * Receives progress, state and error callbacks while set. mediaPlayerUpdateListener.onStop
     * sets it back to null.
     */
    var playActivity: PlayActivity? = null

    var mainActivity: MainActivity? = null
    /**
     * Keeps bindPlayService from creating a second session and bind. It holds the result of
     * bindService, so a failed bind leaves it false and a later call tries again.
     */
    private var hadBindService = false

    /**
     * Casts the binder to PlayService.ServiceBinder to reach the service instance. The cast must
     * come before the hook and mainActivity.onConnecting, since both expect musicService to be
     * set.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
             musicService = (iBinder as PlayService.ServiceBinder).service
            onServiceConnected?.invoke(musicService!!)
             mainActivity?.onConnecting()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            musicService = null
        }
    }

    /**
     * The flag is cleared first, so repeated calls do nothing. On O and later the service leaves
     * the foreground and its notification is removed before unbinding. Any exception from
     * unbinding is swallowed.
     */
    fun unbindService() {

        if (hadBindService) {
            hadBindService = false
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    musicService?.stopForeground(true)
                    IlistenApplication.getInstance().unbindService(serviceConnection)
                } else {
                    IlistenApplication.getInstance().unbindService(serviceConnection)
                }
            } catch (e: Exception) {

            }
        }
    }

    @JvmStatic
    fun bindPlayService(context: Context) {

        if (!hadBindService) {
            mediaSession = MediaSessionCompat(
                IlistenApplication.getInstance(),
                 "gardatro.com.listen")
            mediaSession?.setCallback(mSessionCallback)
            mediaSession?.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            mMediaController = mediaSession?.sessionToken?.let { MediaControllerCompat(IlistenApplication.getInstance(), it) }
            mMediaController?.registerCallback(mMediaControllerCallback)
            val playServiceIntent = Intent(context, PlayService::class.java)
            playServiceIntent.action = "start"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(playServiceIntent)
            } else {
                context.startService(playServiceIntent)
            }

            // Binds through the application context, which unbindService also unbinds from.
            val ctx = IlistenApplication.getInstance()
            hadBindService = ctx.bindService(
                Intent(ctx, PlayService::class.java),
                 serviceConnection,
                Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Marks the list as a custom album so currentPlay stores it through LastAlbumStorage instead
     * of the album keys. If the service is not bound yet, play is deferred to onServiceConnected.
     * resume() runs in both cases.
     */
    fun playCustomTracks(list : ArrayList<AlbumTrack>,position : Int,isOfflinePlayList :Boolean = false) {
        PlayerConfigure.currentAlbumTrackList = list
        PlayerConfigure.currentPosition = position
        PlayerConfigure.isCustomAlbum = true
        PlayerConfigure.isOfflinePlayList = isOfflinePlayList
        PlayerConfigure.albumUid = ""

        if (musicService == null) {
            onServiceConnected = {
                onServiceConnected = null
                musicService?.play()
            }
        } else {
            musicService?.play()
        }
        resume()
    }


    /**
     * albumLastIndex is total_tracks minus one; for example, 25 tracks gives 24. currentPosition
     * is set to position before open, so open's first check always matches and the decision rests
     * on the track uuid alone.
     */
    fun playMusic(albumUID: String, albumData: AlbumData, nowPage: Int, position: Int, actionFromBar: Boolean) {

        PlayerConfigure.isOfflinePlayList = false
        val trackList = albumData.tracks
        if (trackList.isNotEmpty()) {
            PlayerConfigure.albumLastIndex = albumData.total_tracks - 1
            //保存专辑ID
            PlayerConfigure.albumUid = albumUID
            //保存当前页码
            PlayerConfigure.currentPage = nowPage
            PlayerConfigure.currentAlbumTrackList = trackList
            //保存当前播放列表位置
            PlayerConfigure.currentPosition = position
            //保存播放动作来源
            PlayerConfigure.actionFromBar = actionFromBar
            // An out-of-range position throws on the index, and the first track on the page is
            // opened instead, still under the same position.
            try {
                open(position, trackList[position])
            } catch (e: Exception) {
                open(position, trackList[0])
            }
            PlayerConfigure.isCustomAlbum = false
        } else {
            Log.e("PlayManager.playMusic", "tracks is null,why?")
        }
    }

    /**
     * The same position and the same track as currentTrack only resume, whatever the paused state.
     * Otherwise the service's record for the playing code is stopped at the current progress, the
     * service is reset, and play() starts the new track.
     */
    private fun open(position: Int, entity: AlbumTrack) {
        if (position == PlayerConfigure.currentPosition
                && entity.track_uuid == PlayerConfigure.currentTrack?.track_uuid) {

            if (musicState != PlaybackStateCompat.STATE_PAUSED) {

                resume()
                return
            }
            resume()
            return
        }
        //保存当前播放歌曲的信息
        PlayerConfigure.currentPosition = position
        if (!PlayerConfigure.playingCode.isNullOrEmpty()) {
            musicService?.stopRecord(PlayerConfigure.playingCode!!, musicService!!.getCurrentProgress())

        }

        musicService?.onReset()

        //开始播放
        play()

    }

    /**
     * The target is clamped at 0; for example, progress 9000 gives 0 and progress 40000 gives
     * 25000. A record is sent for the old position before the seek, and another for the target 1.5
     * s later on a background thread. The `!!` throws if the service is not bound.
     */
    fun skipToPrevious15() {
        val currentProgress = musicService!!.getCurrentProgress()
        var targetProgress = musicService?.getCurrentProgress()!! - FIFTEEN_SECONDS
        targetProgress = if (targetProgress >= 0) targetProgress else 0

        if (mMediaController != null) {
            resumeProgress()
            musicService!!.sendTrackRecord(currentProgress, false)
            mMediaController!!.transportControls.seekTo(targetProgress)
            Thread {
                Thread.sleep(1500)
                musicService!!.sendTrackRecord(targetProgress, true)
            }.start()
        }
    }

    fun  skipToNext15() {


        // Runs only when mDuration is above -1. The target is clamped to the duration; for
        // example, progress 590000 with duration 600000 gives 600000.
        if (PlayerConfigure.mDuration > -1) {
            val currentProgress = musicService!!.getCurrentProgress()
            var targetProgress = musicService?.getCurrentProgress()!! + FIFTEEN_SECONDS
            targetProgress = if (targetProgress > PlayerConfigure.mDuration) PlayerConfigure.mDuration else targetProgress

            if (mMediaController != null) {
                resumeProgress()
                musicService!!.sendTrackRecord(currentProgress, false)
                mMediaController!!.transportControls.seekTo(targetProgress)
                Thread {
                    Thread.sleep(1500)
                    musicService!!.sendTrackRecord(targetProgress, true)
                }.start()
            }
        }
    }


    /**
     * Resumes the service without notifying either activity, unlike resume().
     */
    fun start() {
        musicService?.resume()
    }

    /**
     * The transport-control play reaches mSessionCallback.onPlay and then musicService.play.
     * playActivity is told right away, without waiting for the state change.
     */
    fun play() {
        if (mMediaController != null && mMediaController!!.transportControls != null) {
            mMediaController!!.transportControls.play()
        }
        if (playActivity != null) {
            playActivity!!.onPlayerStartPlay()
        }
    }

    fun pause() {
        if (mMediaController != null && mMediaController!!.transportControls != null) {
            mMediaController!!.transportControls.pause()
        }
    }

    fun resume() {
        musicService?.resume()
        playActivity?.onPlayerResume()
        mainActivity?.onPlayerResume()

    }

    /**
     * Saves the progress after requesting the skip. The `!!` throws when musicService is null.
     */
    fun skipToNext() {
        if (mMediaController != null && mMediaController!!.transportControls != null) {
            mMediaController!!.transportControls.skipToNext()
        }
        //record progress
        PlayerConfigure.saveProgress = musicService?.getCurrentProgress()!!

    }

    fun seekTo(position: Long) {
        if (mMediaController != null && mMediaController!!.transportControls != null) {
            mMediaController!!.transportControls.seekTo(position)
        }
    }

    fun skipToPrevious() {
        if (mMediaController != null && mMediaController!!.transportControls != null) {
            mMediaController!!.transportControls.skipToPrevious()
        }
    }

    /**
     * Stops polling by removing the pending mProgressRunnable.
     */
    fun pauseProgress() {
        mProgressHandler.removeCallbacks(mProgressRunnable)
    }

    fun resumeProgress() {
        mProgressHandler.post(mProgressRunnable)
    }

    /**
     * Null when there is no service or no playback state, so none of the state comparisons match.
     */
    private val musicState: Int?
        get() = musicService?.mPlaybackState?.state

    /**
     * While playing or skipping, it pushes the service progress to the listener (which forwards to
     * mainActivity) and to playActivity. When stopped, it pushes 0. It reposts itself every 100 ms
     * without condition, so only pauseProgress ends the loop.
     */
    private val mProgressRunnable: Runnable = object : Runnable {

        override fun run() {

            var isPlayingOrSkipping = musicState == PlaybackStateCompat.STATE_PLAYING
                    || musicState == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT || musicState == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS
            val isStopped = musicState == PlaybackStateCompat.STATE_STOPPED

            if (isPlayingOrSkipping && PlayerConfigure.currentTrack != null) {
                mediaPlayerUpdateListener.onProgress(musicService!!.getCurrentProgress().toInt(), PlayerConfigure.mDuration)
            }

            if (isPlayingOrSkipping && playActivity != null && PlayerConfigure.currentTrack != null) {
                playActivity!!.onProgress(musicService!!.getCurrentProgress().toInt(), PlayerConfigure.mDuration)
            }

            if (isStopped && PlayerConfigure.currentTrack != null) {
                mediaPlayerUpdateListener.onProgress(0, PlayerConfigure.mDuration)
            }

            if (isStopped && playActivity != null && PlayerConfigure.currentTrack != null) {
                playActivity!!.onProgress(0, PlayerConfigure.mDuration)
            }
            mProgressHandler.postDelayed(this, 100)
        }
    }

    /**
     * Maps transport controls and media buttons to service calls. onStop and onMediaButtonEvent
     * only defer to the base class.
     */
    private val mSessionCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            super.onPlay()
            musicService?.play()

        }

        override fun onPause() {
            super.onPause()
            musicService?.pause()
        }

        override fun onSkipToNext() {
            super.onSkipToNext()
            musicService?.skipToNext()
        }

        override fun onSkipToPrevious() {
            super.onSkipToPrevious()
            musicService?.skipToPrevious()
        }

        override fun onStop() {
            super.onStop()
        }

        override fun onSeekTo(pos: Long) {
            super.onSeekTo(pos)
            musicService?.seekTo(pos)
        }



        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            return super.onMediaButtonEvent(mediaButtonEvent)

        }
    }

    /***********Service END*************************/

    var mediaPlayerUpdateListener: MediaPlayerUpdateListener = object : MediaPlayerUpdateListener {

        // A custom list is saved through LastAlbumStorage, with a flag telling offline lists
        // apart. Album playback stores the serialized track, album id and an absolute index of
        // position + (page - 1) * 10; for example, page 3, position 4 gives 24. These writes run
        // in a coroutine on the main dispatcher, and both activities are notified afterwards.
        override fun currentPlay(songData: AlbumTrack) {

            if (PlayerConfigure.isCustomAlbum) {
                if (!PlayerConfigure.isOfflinePlayList) {

                    val trackList = PlayerConfigure.currentAlbumTrackList
                    if (trackList != null) {
                        LastAlbumStorage.saveCustomTracks(PlayerConfigure.currentPosition , trackList,false)
                    } else {
                        Timber.e("custom tracks but trackList is null,why?")
                    }
                } else {

                    val customOfflineTracks = PlayerConfigure.currentAlbumTrackList
                    if (customOfflineTracks != null) {

                        LastAlbumStorage.saveCustomTracks(PlayerConfigure.currentPosition, customOfflineTracks,true)
                    }
                }
            } else {
                val data = Gson().toJson(songData)
                val lastPosition = PlayerConfigure.currentPosition + (PlayerConfigure.currentPage - 1) * 10
                //记忆最后播放信息

                CoroutineScope(Dispatchers.Main).launch {
                    EasyDataStore.putData("last_track_is_custom" , false)
                    EasyDataStore.putData("last_custom_track_list_data",  "")
                    EasyDataStore.putData( "last_data",  data)
                    EasyDataStore.putData("last_albumid",  PlayerConfigure.albumUid)
                    EasyDataStore.putData("last_position" ,lastPosition)
                }

            }

            playActivity?.currentPlay(songData)

            mainActivity?.currentPlay(songData)

        }

        // Only mainActivity is forwarded here; mProgressRunnable calls playActivity.onProgress
        // itself.
        override fun onProgress(progress: Int, duration: Long ) {
            mainActivity?.onProgress(progress , duration)
        }

        // Saves the current progress as last_timeline (0 when there is no service), drops both
        // activity references, then tells the service to quit.
        override fun onStop() {
            val timeLine = musicService?.getCurrentProgress() ?: 0L
            EasyDataStore.putData("last_timeline" ,timeLine)
            playActivity = null
            mainActivity = null
            musicService?.quit()

        }

        // Saves the finished track's progress and advances through the same path as a user skip.
        override fun onCompletion() {

            PlayerConfigure.saveProgress = musicService?.getCurrentProgress()!!
            skipToNext()
        }

        override fun onAlbumCompletion() {

            playActivity?.onAlbumCompletion()

            mainActivity?.onAlbumCompletion()

        }

        override fun errorPlay(error_msg : String?) {

            playActivity?.onPlayerError(error_msg)

            mainActivity?.onPlayerError(error_msg)
        }

        override fun showVipPage() {

            playActivity?.showVipPage()

            mainActivity?.showVipPage()
        }

        override fun onPrepared() {

        }

        override fun onBufferingUpdate(mediaPlayer: MediaPlayer, percent: Int) {

        }


    }

    /**
     * Maps playback states to activity callbacks. STOPPED and the skipping states reach only
     * playActivity, while BUFFERING, ERROR, REWINDING and NONE are ignored.
     */
    private val mMediaControllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            Log.d("TAG", "onPlaybackStateChanged: " + state?.state )

            when (state?.state ?:  null) {
                PlaybackStateCompat.STATE_PLAYING -> {

                    playActivity?.onPlayerResume()


                    mainActivity?.onPlayerResume()
                }

                PlaybackStateCompat.STATE_PAUSED -> {

                    playActivity?.onPlayerPause()

                    mainActivity?.onPlayerPause()
                }

                PlaybackStateCompat.STATE_NONE -> {

                }
                 PlaybackStateCompat.STATE_STOPPED -> {

                    playActivity?.onPlayerStop()
                }

                PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.STATE_REWINDING -> {

                }
                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {
                    playActivity?.onPlayerNextOrPreviousByUser()

                }
            }
        }
    }

    /**
     * Clears the service media and resets the stored last-play keys: position becomes -1 and
     * timeline becomes 0. It then resets the in-memory position, track and list, and posts
     * ClearData on LiveDataBus so listeners can refresh.
     */
    fun clear() {

        musicService?.clearMedia()

        //清空专属存储
        EasyDataStore.putData("last_albumid", "")
        EasyDataStore.putData("last_data", "")
        EasyDataStore.putData("last_position",  -1)
        EasyDataStore.putData("last_timeline", 0L)

        PlayerConfigure.currentPosition = -1
        PlayerConfigure.currentTrack = null
        musicService?.getCurrentProgress()

        //清空播放列表
        PlayerConfigure.currentAlbumTrackList = null
        SFEvent.post("LiveDataBus" ,"ClearData")

    }


}
