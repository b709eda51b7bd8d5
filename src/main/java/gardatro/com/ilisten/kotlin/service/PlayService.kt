/*
 * Runs audio playback for the app as an Android service, either through start intents carrying a
 * control action or through a bound ServiceBinder that hands callers the service itself. An
 * ExoPlayer built in onCreate plays one track at a time, chosen by the position and track list
 * held in PlayerConfigure; play() decides whether to resume or fetch a new URL, and playPath()
 * prepares that URL, restores the saved position and speed, then starts it. Player callbacks drive
 * the media session state through setState, the notification, audio focus and the play-record
 * reports keyed by waterCode. skipToNext and skipToPrevious pick the next position from the stored
 * play mode, either within the loaded list, across pages of ten, or across the downloaded tasks. A
 * CountDownTimer started from intents provides the sleep timer.
 */
package gardatro.com.ilisten.kotlin.service

import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.CountDownTimer
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retryWhen

import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.model.repository.PlayRepository
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.ui.Player.MediaPlayerUpdateListener
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.Player.PlayNotification
import gardatro.com.ilisten.kotlin.ui.Player.PlayerConfigure
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.LibflacAudioRendererFactory
import gardatro.com.ilisten.kotlin.util.LocalUtil

import timber.log.Timber

/**
 * 播放器服務
 *
 * 有兩種使用方式：
 * 1. startService(); 通過Intent的action發送播放控制指令。
 * 2. bindService(); 通過ServiceBinder取得服務，控制播放或獲取播放信息，例如播放進度。
 */
@AndroidEntryPoint(android.app.Service::class)
class PlayService : Hilt_PlayService() {
    /**
     * Filled by Hilt field injection during super.onCreate(), so it can only be read once onCreate
     * has run; the record and page requests below all go through it.
     */
    @Inject
    lateinit var repository: PlayRepository
    /**
     * Current sleep timer; countDownStartCommand replaces it, onDestroy cancels it, and
     * getCdt/setCdt let other code read or swap it.
     */
    private var cdt: CountDownTimer? = null
    /**
     * Id of the current play record: empty means no record is open. The player listener creates it
     * when playback starts and only closes or saves a record while it is non-empty; stopRecord
     * also sends it.
     */
    var waterCode = ""
    /**
     * The two sleep actions are routed by onStartCommand to countDownStartCommand.
     */
    object ACTION {
        const val IN_RUNNING = "IN_RUNNING"
        const val END_RUNNING = "END_RUNNING"
        const val ACTION_START_SLEEP_COUNT = "start_sleep"
        const val ACTION_STOP_SLEEP_COUNT = "stop_sleep"
    }

    /**
     * The action strings are matched in onStartCommand. SPEED_* values are the indices stored
     * under "player_speed" and mapped to rates in playPath and speedControl; the *_MODE values are
     * what "player_mode" holds for the skip methods, so the numbers must match what is stored
     * (single repeat is 3, random is 2).
     */
    companion object {
        const val SESSION_TAG = "gardatro.com.listen"
        const val ACTION_CANCEL_NOTIFICATION = "cancel"
        const val ACTION_START = "start"
        const val ACTION_PREVIOUS = "previous"
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_NEXT = "next"

        const val SPEED_1_0 = 0
        const val SPEED_1_2 = 1
        const val SPEED_1_5 = 2
        const val SPEED_2_0 = 3

        const val NORMAL_MODE = 0
        const val REPEAT_ALL_MODE = 1
        const val REPEAT_SINGLE_MODE = 3
        const val REPEAT_RANDOM_MODE = 2
    }

    /**
     * When true, countDownStartCommand cancels the existing timer before starting a new one.
     */
    internal var isRunning = false
    internal lateinit var audioManager: AudioManager
    /**
     * Built in onCreate and released in quit; after quit the same instance cannot be prepared
     * again.
     */
    internal var mMediaPlayer: ExoPlayer? = null
    /**
     * Assigned only by setState, which skips assignment while PlayManager.mediaSession is null, so
     * a session must exist before the first setState for later reads of .state to work.
     */
    lateinit var mPlaybackState: PlaybackStateCompat
    internal lateinit var  notification: PlayNotification

    /**
     * The order matters: the notification and audioManager are needed by callbacks, and
     * setState(STATE_NONE) gives mPlaybackState its first value before the listener can read it.
     */
    override fun onCreate() {
        super.onCreate()
        notification = PlayNotification(this)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Buffer sizes below follow DefaultLoadControl's argument order: min buffer, max buffer,
        // buffer before start and buffer after rebuffering, all in milliseconds.
        setState(PlaybackStateCompat.STATE_NONE)
        //1.LoadControl 用于控制MediaPlayback何时缓冲更多媒体和缓冲多少媒体。
        val mLoadControl = DefaultLoadControl.Builder().setBufferDurationsMs(25000,50000,1500,2000).build()
        //2.LibflacAudioRendererFactory 用来生成Renderer。
        val renderersFactory = LibflacAudioRendererFactory(this)
        //3.DefaultTrackSelector 用来选择可供播放的音轨
        val mTrackSelector = DefaultTrackSelector(this)
        //4.创建播放器
        mMediaPlayer = ExoPlayer.Builder(this, renderersFactory).setTrackSelector(mTrackSelector).setLoadControl(mLoadControl).build()
        // playWhenReady starts false, so nothing plays until play(), resume(), seekTo() or
        // playPath() sets it true.
        mMediaPlayer?.addListener(eventListener)
        mMediaPlayer?.playWhenReady = false
    }

    /**
     * 处理播放器各种事件
     */
    private val eventListener = object : Player.Listener {
        // Keeps PlayManager's progress updates in step with actual playback, including pauses
        // caused by buffering.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if(isPlaying) PlayManager.resumeProgress()
            else PlayManager.pauseProgress()
        }

        // Three cases are told apart from the player and session state: playback started with no
        // open record opens one; a user pause outside skipping and buffering, with a record open,
        // closes it; and buffering the next track while skipping forward saves the old track's
        // progress. After that the playback state picks the ready or ended handling.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if(mMediaPlayer?.isPlaying==true && playWhenReady){
                //開始播放
                if(waterCode == "") {
                    // Generated only while the code is empty, so repeated ready/playing callbacks
                    // for the same record do not report a second start.
                    waterCode = LocalUtil.randomString(6)
                    CoroutineScope(Dispatchers.Main).launch {
                        reportWaterStart(this@PlayService)
                    }
                }
            }else if(mMediaPlayer?.isPlaying==false && playWhenReady==false && mPlaybackState.state != PlaybackStateCompat.STATE_NONE && mPlaybackState.state != PlaybackStateCompat.STATE_SKIPPING_TO_NEXT && (playbackState!=Player.STATE_BUFFERING) && waterCode.isNotEmpty()){
                //停止播放
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    // Reached only when play is off, the player is not buffering, and the session
                    // is neither in its initial state nor skipping forward, so rebuffering or a
                    // track change does not end the record.
                    stopWaterRecord(this@PlayService)
                }
            }else if(mPlaybackState.state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT && playWhenReady && playbackState==Player.STATE_BUFFERING && mMediaPlayer?.isPlaying==false && waterCode.isNotEmpty()){
                //這時需要保存進度
                if(PlayerConfigure.saveProgress==0L) {
                    // When no progress was saved, the skipped track is treated as fully played by
                    // recording its whole duration.
                    PlayerConfigure.saveProgress = PlayerConfigure.mDuration
                }
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    saveWaterProgress(this@PlayService)
                }
            }
            // preparedFinish runs each time the player becomes ready with play on, which includes
            // after seeks and rebuffering as well as the first prepare.
            when (playbackState) {
                Player.STATE_READY -> {
                    if (playWhenReady) preparedFinish()
                }
                Player.STATE_ENDED -> {
                    updateListener.onCompletion()
                }
            }

        }

        // Setting STATE_ERROR lets a later pause() still act, since pause accepts the error state
        // as well as playing.
        override fun onPlayerError(error: PlaybackException) {
            setState(PlaybackStateCompat.STATE_ERROR)
            updateListener.errorPlay("發生錯誤:$error")
        }

    }

    /**
     * Any loss of focus, including transient and duck losses, pauses playback; focus gain is not
     * handled, so playback does not resume by itself.
     */
    internal var audioFocusChangeListener =
            AudioManager.OnAudioFocusChangeListener { focusChange ->
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> pause()

                }
            }

    /**
     * Runs the record request on the main dispatcher so callers need not be in a coroutine.
     */
    fun sendTrackRecord(progressMs:Long, isStart:Boolean){
        CoroutineScope(Dispatchers.Main).launch {
            sendTrackRecordRequest(isStart, this@PlayService, progressMs)
        }
    }

    /**
     * Acts when the session says playing, the player is actually playing, or the last state was an
     * error; otherwise the call does nothing. Focus is given up so other apps may play.
     */
    fun pause() {
        if (mPlaybackState.state == PlaybackStateCompat.STATE_PLAYING || mMediaPlayer?.isPlaying == true || mPlaybackState.state == PlaybackStateCompat.STATE_ERROR) {
            setState(PlaybackStateCompat.STATE_PAUSED)
            mMediaPlayer?.playWhenReady = false
            notification.notifyPause(this)
            audioManager.abandonAudioFocus(audioFocusChangeListener)
        }
    }

    /**
     * 獲取播放鏈接
     * position值有可能為-1,此時不播放
     */
    private fun getPlayPath(){
        // A negative position marks a track that may not be played, so no URL is fetched.
        if(PlayerConfigure.currentPosition < 0) {
            Log.d("getPlayPath", "可能是從動態鏈接進來的，但這首歌不被允許播放，導致播放目標position為< 0 (${PlayerConfigure.currentPosition})")
            return
        }
        val isOfflinePlay = PlayerConfigure.isOfflinePlayList //是否下載音頻播放
        val track = PlayerConfigure.currentAlbumTrackList?.get(PlayerConfigure.currentPosition)
        val track_uuid = track?.track_uuid
        val trackUrl = track?.track_url
        // A null list, a null entry or a null URL all end here without starting a request.
        if(trackUrl == null) {
            Log.e("PlayService","getPlayPath but PlayerConfigure.currentAlbumTrackList is null,why?")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            getPlayPathRequest(isOfflinePlay,track_uuid,this@PlayService,trackUrl)
        }
    }

    /**
     * Called on each ready-while-playing event. It marks the session as playing, copies the
     * duration, asks for audio focus and records which track and position are playing, then builds
     * session metadata in a coroutine because getMediaData waits for the album art.
     */
    private fun preparedFinish() {
            setState(PlaybackStateCompat.STATE_PLAYING)
            PlayerConfigure.mDuration = mMediaPlayer?.duration!!
            if (PlayerConfigure.currentAlbumTrackList == null) {
                Log.e("PlayService","preparedFinish but PlayerConfigure.currentAlbumTrackList is null,why?")
                return
            }
            audioManager.requestAudioFocus(
                    audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            )
            // currentTrack is what play() compares uuids against, and playingPosition is what
            // play() restores when a locked track is chosen.
            PlayerConfigure.currentTrack = PlayerConfigure.currentAlbumTrackList!![PlayerConfigure.currentPosition]
            PlayerConfigure.playingPosition=PlayerConfigure.currentPosition
            CoroutineScope(Dispatchers.Main).launch {
                val track = PlayerConfigure.currentAlbumTrackList?.get(PlayerConfigure.currentPosition)
                val mMediaMetadata = getMediaData(track!!)
                PlayManager.mediaSession?.setMetadata(mMediaMetadata)
                notification.notifyPlay(this@PlayService)
            }
    }

    /**
     * Decides between doing nothing, showing the VIP page, fetching a new URL through getPlayPath,
     * or resuming the prepared track. A new URL is fetched while the session is skipping or when
     * the chosen track differs by uuid from currentTrack.
     */
    fun play() {
        if(PlayerConfigure.currentPosition < 0){
            Timber.d("currentPosition < 0? =>"+PlayerConfigure.currentPosition)
            return
        }

        // get() throws for a position at or past the list size; that case is caught and playback
        // is not started.
        val track: AlbumTrack?
        try {
            track =
                PlayerConfigure.currentAlbumTrackList?.get(PlayerConfigure.currentPosition)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            Timber.e(e)
            return
        }
        if(track == null) {
            Timber.e("play() but track is null,why?")
            return
        }

        // 未取得AudioFocus
        if (!isAudioFocusSuccessful()) {
            // Playback needs audio focus; when the request is not granted the call ends here.
            Timber.e("audioFocusSuccessful is null,why?")
            return
        }

        // A track with enabled equal to 0 puts the position back to the track that was playing,
        // pauses, drops focus and asks the listener to open the VIP page.
        if(track.enabled ==0){
            //未付費
            PlayerConfigure.currentPosition = PlayerConfigure.playingPosition
            setState(PlaybackStateCompat.STATE_PAUSED)
            mMediaPlayer?.playWhenReady = false
            notification.notifyPause(this)
            audioManager.abandonAudioFocus(audioFocusChangeListener)
            CoroutineScope(Dispatchers.Main).launch {
                updateListener.showVipPage()
            }
            return
        }

        // 播放狀態為skipping(跳躍)時，要重新進行播放
        if (mPlaybackState.state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT || mPlaybackState.state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS) {
            // The skip methods may pick the same track again, for example single repeat, so while
            // skipping the URL is always fetched and the track restarts from the beginning.
            getPlayPath() // 獲取播放網址, 再發送
            return
        }
        // 調用 play()和當前要播放的首歌不是同一首
        if (track.track_uuid != PlayerConfigure.currentTrack?.track_uuid) {
            // A different uuid means the prepared media belongs to another track.
            getPlayPath() // 獲取播放網址, 再發送
            return
        }
        // Same track already prepared, so turning play on resumes from the current position.
        mMediaPlayer?.playWhenReady = true // 暫停狀態，直播放
    }

    /**
     * 以播放url準備播放器並開始播放
     * @param path 播放url
     */
    internal fun playPath(path:String) {
        // Builds a progressive media source for the URL, with a user agent made from the app name,
        // and prepares the player before the position checks.
        val factory = DefaultDataSourceFactory(
                this,
                Util.getUserAgent(this, getString(R.string.app_name))
        )
        val mediaSource: MediaSource = ProgressiveMediaSource
            .Factory(factory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(path)))
        mMediaPlayer?.prepare(mediaSource)
        // position < 0 時不播放
        if(PlayerConfigure.currentPosition < 0) {
            // The source stays prepared, but no position or speed is restored and play is not
            // turned on.
            Log.e("PlayService","playPath but currentPosition is ${PlayerConfigure.currentPosition},why?")
            return
        }
        val track = PlayerConfigure.currentAlbumTrackList?.get(PlayerConfigure.currentPosition)

        if(track == null) {
            Log.e("PlayService","playPath but track is null,why?")
            return
        }

        // The position is restored in order: a stored history range (end and duration, in seconds)
        // wins over the stored last timeline (milliseconds). For example, history_end 90 and
        // history_duration 300 seek to 90000 ms, while equal values mean the track was finished
        // and it starts at 0. Each stored value is reset to 0 once used, so it applies to one
        // prepare only.
        CoroutineScope(Dispatchers.Main).launch {
            val memorySpeed = EasyDataStore.getData("player_speed",0)!!
            val timeLine = EasyDataStore.getData("last_timeline",0L)!!
            //先判斷時間區間，再判斷進度條
            val historyEnd = EasyDataStore.getData("history_end",0L)!!
            val historyDuration = EasyDataStore.getData("history_duration",0L)!!
            if (historyEnd == 0L || historyDuration == 0L) {
                //判斷進度條
                if (PlayerConfigure.actionFromBar && timeLine != 0L) {
                    mMediaPlayer?.seekTo(timeLine)
                    EasyDataStore.putData("last_timeline",0L)
                } else if (timeLine != 0L) {
                    mMediaPlayer?.seekTo(timeLine)
                    EasyDataStore.putData("last_timeline",0L)
                }
            } else {
                if (historyEnd == historyDuration) {
                    mMediaPlayer?.seekTo(0L)
                } else {
                    mMediaPlayer?.seekTo(historyEnd * 1000)
                }
                EasyDataStore.putData("history_end",0L)
                EasyDataStore.putData("history_duration",0L)
            }
            // Maps the stored index to a rate, e.g. 2 gives 1.5f; any unknown index plays at
            // normal speed.
            val speed = when (memorySpeed) {
                SPEED_1_0 -> 1.0f
                SPEED_1_2 -> 1.2f
                SPEED_1_5 -> 1.5f
                SPEED_2_0 -> 2.0f
                else -> 1.0f
            }
            val mPlaybackParameters = PlaybackParameters(speed)
            mMediaPlayer?.setPlaybackParameters(mPlaybackParameters)
            updateListener.currentPlay(track!!)
            mMediaPlayer?.playWhenReady = true
            // The session shows connecting until the player reports ready, when preparedFinish
            // switches it to playing.
            setState(PlaybackStateCompat.STATE_CONNECTING)
        }
    }

    /**
     * 構建媒體播放器的數據
     */
    private suspend fun getMediaData(albumTrack: AlbumTrack): MediaMetadataCompat {
        val builder: MediaMetadataCompat.Builder = MediaMetadataCompat.Builder()
        //顯示數據
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, albumTrack.album_name ?: "")
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumTrack.track_name)
        //加載圖片處理
        val deferredBitmap = CompletableDeferred<Bitmap>()
        if(albumTrack.album_image !=null)
            Picasso.get().load(albumTrack.album_image).into(AlbumArtTarget(deferredBitmap))
        else deferredBitmap.complete(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, deferredBitmap.await())
        return builder.build()
    }

    /**
     * Stops the session and tells the listener when the app's task is swiped away; the player
     * itself is not released here.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        setState(PlaybackStateCompat.STATE_STOPPED)
        updateListener.onStop()
    }

    /**
     * Read from PlayManager on every access, so callbacks always go to whatever listener
     * PlayManager holds at that moment.
     */
    val updateListener: MediaPlayerUpdateListener
        get() = PlayManager.mediaPlayerUpdateListener

    /**
     * Rewinds and pauses without changing the session state.
     */
    fun onReset() {
        mMediaPlayer?.seekTo(0L)
        mMediaPlayer?.playWhenReady = false
    }

    fun onStop() {
        setState(PlaybackStateCompat.STATE_STOPPED)
        updateListener.onStop()
    }

    /**
     * 清除媒体
     */
    fun clearMedia() {
        // stop() keeps the player instance, so it can be prepared again; quit() is the path that
        // releases it.
        mMediaPlayer?.stop()
        notification.stopNotify(this)
        audioManager.abandonAudioFocus(audioFocusChangeListener)
    }

    /**
     * 释放服务，结束服务
     */
    fun quit() {
        // After release the player cannot be used again; the service then stops itself.
        if (mMediaPlayer != null) {
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
        }
        // Clearing currentTrack makes the next play() fetch a URL even for the same track.
        PlayerConfigure.currentTrack = null
        // 清除全部通知
        notification.stopNotify(this)
        // 释放焦点
        audioManager.abandonAudioFocus(audioFocusChangeListener)
        //关闭服务
        stopSelf()
    }

    /**
     * 播放下一首
     */
    fun skipToNext() {
        mMediaPlayer?.seekTo(0L)
        mMediaPlayer?.playWhenReady = false
        setState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT)
        CoroutineScope(Dispatchers.Main).launch {
            if (!PlayerConfigure.isOfflinePlayList) {
                //在線播放模式下
                val trackCount = PlayerConfigure.currentAlbumTrackList?.size
                if(trackCount == null) {
                    Log.e("PlayService","skipToNext but currentAlbum is null,why?")
                    return@launch
                }
                val memoryMode = EasyDataStore.getData("player_mode",0)!!
                when (memoryMode) {
                    // At the end of a custom list normal mode replays the current track; otherwise
                    // it loads the next page.
                    NORMAL_MODE -> if (PlayerConfigure.currentPosition < (trackCount - 1)) {
                        PlayerConfigure.currentPosition++
                        play()
                    } else {
                        if (PlayerConfigure.isCustomAlbum) {
                            play()
                        } else {
                            getNextPageData(PlayerConfigure.currentPage + 1, NORMAL_MODE)
                        }
                    }
                    // Repeat-all wraps to the first track, either within the custom list or as
                    // position 0 of the next page.
                    REPEAT_ALL_MODE -> if (PlayerConfigure.currentPosition < (trackCount - 1)) {
                        PlayerConfigure.currentPosition++
                        play() // 向下繼續播放下一首
                    } else {
                        if (PlayerConfigure.isCustomAlbum) {
                            PlayerConfigure.currentPosition = 0
                            play() // 當前自定義列表，向下循環播放第一首
                        } else {
                            PlayerConfigure.currentPosition = 0
                            getNextPageData(PlayerConfigure.currentPage + 1, REPEAT_ALL_MODE)
                        }
                    }
                    // Single repeat keeps the position; because the state is skipping, play()
                    // refetches the URL and restarts the track.
                    REPEAT_SINGLE_MODE -> play()
                    REPEAT_RANDOM_MODE -> if (PlayerConfigure.isCustomAlbum) {
                        //隨機播放 自定義列表
                        randomPlay(PlayerConfigure.currentPosition)
                    } else {
                        // 隨機拿一首
                        val randomValue = (0 until PlayerConfigure.albumLastIndex).random()
                        //同時修改currentPosition;
                        PlayerConfigure.currentPosition = randomValue % 10
                        // 加1，因為頁碼從1開始算
                        val randomPage = randomValue / 10 + 1
                        // A random index over the whole album is split into page and position, ten
                        // per page: with albumLastIndex 35 and randomValue 23, the position
                        // becomes 3 and the page 3.
                        getNextPageData(randomPage, REPEAT_RANDOM_MODE)
                    }
                    else -> {}
                }
            } else {
                //下載播放模式下
                val latestTasksFlow = DownloadCenter.manager.getAllTasksFlow()
                // first() takes the current snapshot of the download tasks; its size is treated as
                // the length of the offline list.
                val latestTasks: List<*> = latestTasksFlow.first()
                val memoryMode = EasyDataStore.getData("player_mode",0)!!
                when (memoryMode) {
                    NORMAL_MODE -> {
                        // Offline normal mode does not wrap; when the condition fails nothing is
                        // played.
                        if (PlayerConfigure.currentPosition < latestTasks.size - 1) {
                            PlayerConfigure.currentPosition++
                            play()
                        }
                    }
                    REPEAT_ALL_MODE -> {
                        if (PlayerConfigure.currentPosition < latestTasks.size - 1) {
                            PlayerConfigure.currentPosition++
                            play() // 向下繼續播放下一首
                        } else {
                            PlayerConfigure.currentPosition = 0
                            play()
                        }
                    }
                    REPEAT_SINGLE_MODE -> play()
                    REPEAT_RANDOM_MODE -> {
                        val size = latestTasks.size
                        // A single task would make the loop below never end, so it is replayed
                        // instead.
                        if (size == 1) {
                            play()
                            return@launch
                        }
                        var randomValue: Int
                        // Redraws until the index differs from the current one, e.g. with size 4
                        // and position 1 a draw of 1 is rejected.
                        do {
                            randomValue = (0 until size).random()
                        }while (randomValue == PlayerConfigure.currentPosition)
                        PlayerConfigure.currentPosition = randomValue
                        play()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 播放上一首
     */
    fun skipToPrevious() {
        setState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS)
        mMediaPlayer?.playWhenReady = false
        CoroutineScope(Dispatchers.Main).launch {
            if (!PlayerConfigure.isOfflinePlayList) {
                val memoryMode = EasyDataStore.getData("player_mode",0)!!
                when (memoryMode) {
                    NORMAL_MODE -> if (PlayerConfigure.currentPosition > 0) {
                        PlayerConfigure.currentPosition--
                        play()
                    } else {
                        if (PlayerConfigure.isCustomAlbum) {
                            play()
                        } else {
                            // On the first page's first track there is no earlier page, so the
                            // track is replayed.
                            if (PlayerConfigure.currentPage == 1 && PlayerConfigure.currentPosition == 0) {
                                //已經是第一頁第一首，則重複播放這一首
                                play()
                            } else {
                                getPreviousPageData(PlayerConfigure.currentPage - 1, NORMAL_MODE)
                            }
                        }
                    }
                    REPEAT_ALL_MODE -> if (PlayerConfigure.currentPosition > 0) {
                        PlayerConfigure.currentPosition--
                        play() // 向上繼續播放上一首
                    } else {
                        if (PlayerConfigure.isCustomAlbum) {
                            // Repeat-all in a custom list wraps from the first to the last track.
                            val size = PlayerConfigure.currentAlbumTrackList!!.size
                            PlayerConfigure.currentPosition= size-1
                            play() // 當前自定義列表，向上循環播放最後一首
                        } else {

                            //如果已經是第一頁第一首，則取最後一頁
                            if (PlayerConfigure.currentPage == 1 && PlayerConfigure.currentPosition == 0) {
                                // The last page is albumLastIndex / 10 + 1; with 35 tracks that is
                                // page 4, holding tracks 31 to 35.
                                val lastPageIndex = PlayerConfigure.albumLastIndex / 10
                                // 加1，因為頁碼從1開始算
                                val lastPage = lastPageIndex + 1
                                getPreviousPageData(lastPage, REPEAT_ALL_MODE)
                            } else {
                                getPreviousPageData(PlayerConfigure.currentPage - 1, REPEAT_ALL_MODE)
                            }
                        }
                    }
                    REPEAT_SINGLE_MODE -> play()
                    REPEAT_RANDOM_MODE -> if (PlayerConfigure.isCustomAlbum) {
                        randomPlay(PlayerConfigure.currentPosition)
                    } else {
                        // 隨機拿一首
                        val randomValue = (0 until PlayerConfigure.albumLastIndex).random()
                        //同時修改currentPosition;
                        PlayerConfigure.currentPosition = randomValue % 10
                        // 加1，因為頁碼從1開始算
                        val randomPage = randomValue / 10 + 1
                        // Same page and position split as in skipToNext, e.g. randomValue 7 gives
                        // position 7 on page 1.
                        getPreviousPageData(randomPage, REPEAT_RANDOM_MODE)
                    }
                    else -> {}
                }
            } else {
                //下載播放模式下
                val latestTasksFlow = DownloadCenter.manager.getAllTasksFlow()
                // Offline lists use the download task snapshot as in skipToNext.
                val latestTasks: List<*> = latestTasksFlow.first()
                val memoryMode = EasyDataStore.getData("player_mode",0)!!
                when (memoryMode) {
                    NORMAL_MODE -> {
                        if (PlayerConfigure.currentPosition > 0) {
                            PlayerConfigure.currentPosition--
                            play()
                        }
                    }
                    REPEAT_ALL_MODE -> {
                        if (PlayerConfigure.currentPosition > 0) {
                            PlayerConfigure.currentPosition--
                            play() // 向上繼續播放上一首
                        } else {
                            // Repeat-all wraps offline to the last task's index.
                            PlayerConfigure.currentPosition = latestTasks.size - 1
                            play()
                        }
                    }
                    REPEAT_SINGLE_MODE -> play()
                    REPEAT_RANDOM_MODE -> {
                        val size = latestTasks.size
                        // As in skipToNext, a single task is replayed so the redraw loop cannot
                        // spin forever.
                        if (size == 1) {
                            play()
                            return@launch
                        }
                        var randomValue: Int
                        do {
                            randomValue = (0 until size).random()
                        }while (randomValue == PlayerConfigure.currentPosition)
                        PlayerConfigure.currentPosition = randomValue
                        play()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 隨機播放當前列表中另一首
     */
    private fun randomPlay(current:Int) {
        val size = PlayerConfigure.currentAlbumTrackList!!.size
        if (size == 1) {
            play()
            return
        }
        var randomValue: Int
        do {
            randomValue = (0 until size).random()
        }while (current == randomValue)
        PlayerConfigure.currentPosition = randomValue
        play()
    }

    /**
     * @param page >= 1
     * 獲取下一頁序列
     */
    private fun getNextPageData(page: Int,mode:Int) {
        //充許獨立使用協程
        CoroutineScope(Dispatchers.IO).launch {
            // Runs in its own IO scope so the request outlives the caller's coroutine; the mode
            // and page go to the collector, which works with the position the caller already set.
            repository.getAlbumData(PlayerConfigure.albumUid, page)
                .retryWhen(nextPageRetry())
                .catch(nextPageError(this@PlayService))
                .collect(nextPageCollector(this@PlayService,mode,page))
        }
    }

    /**
     * @param page >= 1
     * 獲取前一頁序列
     */
    private fun getPreviousPageData(page: Int,mode:Int) {
        //充許獨立使用協程
        CoroutineScope(Dispatchers.IO).launch {
            // Same flow shape as getNextPageData, with the retry, error and collect handlers for
            // the previous page.
            repository.getAlbumData(PlayerConfigure.albumUid, page)
                .retryWhen(previousPageRetry())
                .catch(previousPageError())
                .collect(previousPageCollector( mode,page,this@PlayService))
        }
    }

    /**
     * Only acts while playing or paused. The target is clamped to 0 through the duration, e.g.
     * -500 becomes 0 and 400000 with a 300000 ms track becomes 300000, and playback resumes even
     * if it was paused.
     */
    fun seekTo(pos: Long) {
        if (mPlaybackState.state != PlaybackStateCompat.STATE_PLAYING && mPlaybackState.state != PlaybackStateCompat.STATE_PAUSED) {
            return
        }
        var pos = pos
        if (pos < 0) {
            pos = 0
        } else if (pos > mMediaPlayer!!.duration) {
            pos = mMediaPlayer!!.duration
        }
        mMediaPlayer!!.seekTo(pos)
        mMediaPlayer!!.playWhenReady = true
    }

    /**
     * Stops the player without touching session state, notification or focus.
     */
    fun forceStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.stop()
        }
    }

    /**
     * Each known action maps to one control method, and unknown or missing actions are ignored.
     * START_REDELIVER_INTENT asks the system to restart the service with the last intent if it is
     * killed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val action = intent.action
        if (action != null) {
            when (action) {
                ACTION_START -> action.equals(ACTION_START)
                ACTION_PLAY -> {play() }
                ACTION_PAUSE -> { pause() }
                ACTION_PREVIOUS -> skipToPrevious()
                ACTION_NEXT -> skipToNext()
                ACTION_CANCEL_NOTIFICATION -> { pause() }
                ACTION.ACTION_START_SLEEP_COUNT, ACTION.ACTION_STOP_SLEEP_COUNT -> {
                    countDownStartCommand(intent)
                }
                else -> {}
            }
        }
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent): IBinder {
        // A new binder is made for each bind; its service property returns this instance directly,
        // so callers must be in the same process.
        return ServiceBinder()
    }

    inner class ServiceBinder : Binder() {
        val service: PlayService
            get() = this@PlayService
    }

    /**
     * Turns play on for the already prepared track without asking for audio focus and sets the
     * session to playing directly, instead of waiting for the ready callback.
     */
    fun resume() {
        val position = PlayerConfigure.currentPosition
        if (position<0) return
        setState(PlaybackStateCompat.STATE_PLAYING)
        mMediaPlayer?.playWhenReady = true
        val track = PlayerConfigure.currentAlbumTrackList?.get(position)
        if (track != null) {
            updateListener.currentPlay(track)
        } else {
            Log.e("PlayService","resume but currentTrack is null,why?")
            return
        }
    }

    /**
     * Player position in milliseconds, or 0 once there is no player.
     */
    fun getCurrentProgress():Long{
        if (mMediaPlayer!=null) return mMediaPlayer!!.currentPosition
        return 0L
    }

    /**
     * Rebuilds the session playback state with the current position and rate 1.0. The session is
     * active for every state except none and stopped; with no session the call is skipped and
     * mPlaybackState keeps its old value.
     */
    internal fun setState(state: Int) {
        if (PlayManager.mediaSession == null) {
            Log.d("PlayService","PlayManager.mediaSession is null.setState skip")
            return
        }

        mPlaybackState = PlaybackStateCompat.Builder()
            .setActions(1847L)
            .setState(state, getCurrentProgress(), 1.0f )
            .build()
        PlayManager.mediaSession!!.setPlaybackState(mPlaybackState)

        val active = state != PlaybackStateCompat.STATE_NONE && state != PlaybackStateCompat.STATE_STOPPED
        PlayManager.mediaSession!!.isActive = active
    }

    /**
     * True only when the system grants full focus for the music stream.
     */
    private fun isAudioFocusSuccessful(): Boolean {
        return audioManager.requestAudioFocus(
                audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Re-reads the stored speed index and applies it to the current playback, using the same
     * mapping as playPath.
     */
    fun speedControl() {
        CoroutineScope(Dispatchers.Main).launch {
            val memorySpeed = EasyDataStore.getData("player_speed",0)!!
            val speed: Float = when (memorySpeed) {
                SPEED_1_0 -> 1.0f
                SPEED_1_2 -> 1.2f
                SPEED_1_5 -> 1.5f
                SPEED_2_0 -> 2.0f
                else -> 1.0f
            }
            val mPlaybackParameters = PlaybackParameters(speed)
            mMediaPlayer?.setPlaybackParameters(mPlaybackParameters)
        }
    }

    /**
     * 送出停止播放紀錄，進度以秒為單位
     */
    fun stopRecord(playing_code:String,currentProgress: Long?) {
        // Progress is sent in whole seconds, e.g. 125400 ms becomes "125"; a null progress becomes
        // the string "null" through toString().
        CoroutineScope(Dispatchers.Main).launch {
            repository.stopTrackRecord(playing_code,waterCode,(if(currentProgress!=null) currentProgress/1000 else null).toString())
                .collect(stopRecordCollector(this@PlayService))
        }
    }

    /**
     * Returns the running sleep timer, or null when none has been set.
     */
    fun getCdt() = cdt

    fun setCdt(cdt: CountDownTimer?) {
        this.cdt = cdt
    }

    override fun onDestroy() {
        // Cancelling stops any later tick or finish; onFinish is then called directly so its
        // finish handling runs once when the service is destroyed.
        if (cdt != null) cdt!!.cancel()
        if (cdt != null) cdt!!.onFinish()
        super.onDestroy()
    }

    /**
     * Both sleep actions reach this method. It reads "sleeptime" (default 0) from the intent and
     * starts a new timer from sleepTimer, cancelling the old one first only when isRunning is
     * true.
     */
    private fun countDownStartCommand(intent: Intent) {
        val sleepTime = intent.getLongExtra("sleeptime", 0)
        if (isRunning) {
            if (cdt != null) {
                cdt!!.cancel()
            }
        }
        cdt = sleepTimer(sleepTime, this).start()
    }


}
