/*
 * Drives the full-screen audio player: it shows the current track's title, album, cover, intro and
 * info link, relays play, pause, seek, skip, mode, speed and sleep-timer actions to PlayManager
 * and its service, and reflects like and follow state fetched through PlayViewModel. onCreate
 * binds the play service, registers a receiver for sleep-timer broadcasts and picks a start path
 * from the "notification" extra. Each path either plays a track list at once or asks the view
 * model for an album or a track position, and observers turn the results into UI. Playback events
 * then come back through the PlayProgressListener overrides. PlayManager.playActivity points at
 * this screen only between onResume and onPause, and every pause or play path reports true or
 * false through the shared OnPlayStatusChanged callback.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import gardatro.com.ilisten.R
import gardatro.com.ilisten.databinding.ActivityPlayerBinding
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Sleep
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.service.PlayService
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayViewModel.PlayMode
import gardatro.com.ilisten.kotlin.ui.Player.PlayViewModel.SpeedMode
import gardatro.com.ilisten.kotlin.ui.Setting.Payment.PaymentActivity
import gardatro.com.ilisten.kotlin.ui.rightICON
import gardatro.com.ilisten.kotlin.ui.setActionBarCenterTitle
import gardatro.com.ilisten.kotlin.ui.setWindowInsets
import gardatro.com.ilisten.kotlin.util.PlayPauseView
import gardatro.com.ilisten.kotlin.util.SPUtil
import gardatro.com.ilisten.kotlin.util.setDoubleClickListener

import timber.log.Timber

/**
 * Implements three listeners: PlayProgressListener receives playback events from the player side,
 * SeekBar.OnSeekBarChangeListener handles the progress bar, and PlayPauseView.OnPlayPauseListener
 * turns taps on the floating button into PlayManager.start or pause.
 */
@AndroidEntryPoint(PlayBaseActivity::class)
class PlayActivity : Hilt_PlayActivity(), PlayProgressListener, SeekBar.OnSeekBarChangeListener,
    PlayPauseView.OnPlayPauseListener {
    lateinit var binding: ActivityPlayerBinding
    private val mViewModel: PlayViewModel by viewModels()
    /**
     * Gets its first value in currentPlay. The favorite button and the bottom sheet's like and
     * share actions read it, so they rely on currentPlay having run for the shown track.
     */
    private lateinit var trackUid: String
    /**
     * Comes from the "album_id" extra through toString(), so a missing extra gives the text "null"
     * rather than a Kotlin null. Album data, album likes, the share link and the album list button
     * all use it.
     */
    private lateinit var album_id: String
    /**
     * Set to 0 or 1 from the server. It starts at -1, and every check here tests only for 0, so -1
     * is treated the same as 1 (followed).
     */
    private var isAlbumLike = -1
    /**
     * Same convention as isAlbumLike: 0 means not liked, and any other value, including the
     * initial -1, makes the like actions call deleteLikeTrack.
     */
    private var isTrackLike = -1
    /**
     * Stays true until album data first arrives. While true, the action-bar list icon does
     * nothing.
     */
    var isLoading = true
    /**
     * Set in onResume and cleared in onPause. showVipPage uses it to open its subscription dialog
     * only when this screen is visible.
     */
    private var isForeground = false
    /**
     * Track index in the album. It starts from the "position" extra and is replaced when a
     * track-position lookup returns. It indexes album tracks and is written into the share link.
     */
    private var position = 0

    /**
     * Receives the two sleep-timer actions registered in updateIntentFilter. It updates only timer
     * and play-button views, not playback itself.
     */
    private val mBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // IN_RUNNING carries a countdown to display. END_RUNNING marks the timer's end, so the
            // screen shows a paused state and the timer label goes back to the clock icon.
            when (intent.action) {
                "IN_RUNNING" -> updateTimerUI(intent)
                "END_RUNNING" -> {
                    // With no current track, the END_RUNNING branch leaves the whole UI as it is,
                    // including the timer label.
                    PlayerConfigure.currentTrack ?: return
                    if (binding.playpausefloating.isPlaying) {
                        binding.playpausefloating.pause()
                        OnPlayStatusChanged?.invoke(true)
                    }
                    binding.imgPlayTimer.setTextColor(Color.BLACK)
                    binding.imgPlayTimer.visibility = View.GONE
                    binding.imgPlayClock.visibility = View.VISIBLE
                    binding.imgPlayTimer.text = "Off"
                }
            }
        }
    }

    /**
     * Registers this screen with PlayManager again on every return to the foreground, because
     * onPause clears that reference. It also asks the view model to reload the last-played data,
     * which the loadLastData observer renders.
     */
    override fun onResume() {
        super.onResume()
        PlayManager.playActivity = this
        isForeground = true
        mViewModel.loadLastData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the play service before any view exists. Later steps such as changePlayerSpeed and
        // the sleep timer reach the service through PlayManager.musicService, which is
        // null-checked there.
        PlayManager.bindPlayService(this)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsets(binding.root)

        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. It is registered
        // in onCreate and unregistered in onDestroy, so it also gets timer updates while the
        // screen is paused.
        ContextCompat.registerReceiver(
            this,
            mBroadcast,
            updateIntentFilter(),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // The right action-bar icon opens the track menu. It does this only after loading
        // finishes, a user type is known and a current track exists; otherwise it logs a warning
        // or does nothing.
        setActionBarCenterTitle("現正播放", rightICON(R.drawable.ilisten_list_svg_white, {
            if (isLoading.not()) {
                mViewModel.usertype.value?.let { usr_type ->
                    PlayerConfigure.currentTrack?.let { track ->
                        showBottomSheetDialog(usr_type,track)
                    } ?: Log.w("PlayActivity", "currentTrack is null? why?")
                }
            }
        }))

        position = intent.getIntExtra("position", 0)
        album_id = (intent.getStringExtra("album_id") as String?).toString()
        // Passed to getAlbumData as its refresh flag, but only on the default path.
        val refresh = intent.getBooleanExtra("actionFrom", false)
        // This extra selects how playback starts. The notification path only redraws the current
        // track. The Sub, History and DynamicLinks paths look up the track's position first. The
        // favorite and offline paths play a JSON track list directly, and any other value loads
        // the album at the given position.
        val startFrom = intent.getStringExtra("notification")
        PlayManager.playActivity = this

        binding.songProgress.setOnSeekBarChangeListener(this)
        binding.playpausefloating.setOnPlayPauseListener(this)
        setOnClick()
        setModeView()
        setSpeedView()
        when (startFrom) {
            "notificationIntent" -> {
                PlayerConfigure.currentTrack?.let { track ->
                    currentPlay(track)
                }
            }

            "Sub" -> {
                val track_uid = intent.getStringExtra("track_uid").toString()
                // The result arrives in the getSongPosition observer, which turns it into an index
                // and then loads the album.
                mViewModel.getSongPosition(track_uid)
            }

            "History" -> {
                val end = intent.getLongExtra("history_end", 0)
                val duration = intent.getLongExtra("history_duration", 0)
                val track_id = intent.getStringExtra("track_uid").toString()
                // Passes the saved end and duration to the view model before the position lookup.
                // The view model's use of them is not shown here.
                mViewModel.setHistoryTime(end, duration)
                mViewModel.getSongPosition(track_id)
            }

            "DynamicLinks" -> {
                val trackId = intent.getStringExtra("track_uid").toString()
                mViewModel.getSongPosition(trackId)
            }

            "favorite_intent" -> {
                val tracksJson = intent.getStringExtra("favorite_intent_list")
                tracksJson?.let {
                    // The TypeToken keeps the generic element type, so Gson builds AlbumTrack
                    // objects instead of untyped maps.
                    val listType: Type = object : TypeToken<ArrayList<AlbumTrack?>?>() {}.type
                    val gson = Gson()
                    val tracks: ArrayList<AlbumTrack> = gson.fromJson(it, listType)
                    // The third argument is false here and true on the offline path; that is the
                    // only difference between the two list paths.
                    PlayManager.playCustomTracks(tracks, position, false)
                } ?: Timber.e("FAVORITE_INTENT_LIST get string is null,why?")
            }

            "offline_intent" -> {
                val tracksJson = intent.getStringExtra("offline_intent_list")
                tracksJson?.let {
                    val listType: Type = object : TypeToken<ArrayList<AlbumTrack?>?>() {}.type
                    val gson = Gson()
                    val tracks: ArrayList<AlbumTrack> = gson.fromJson(it, listType)
                    PlayManager.playCustomTracks(tracks, position, true)
                } ?: Timber.e("OFFLINE_INTENT_LIST get string is null,why?")
            }

            else -> mViewModel.getAlbumData(album_id, position, refresh)
        }

        // The server position is 1-based. A value n becomes index n − 1, so 3 gives 2, and 0 stays
        // 0 instead of becoming −1. The album is then loaded without refresh.
        mViewModel.getSongPosition.observe(this) { result ->
            when (result) {
                is ApiState.Empty -> {}
                is ApiState.Loading -> showLoading()
                is ApiState.Success -> {
                    position = if (result.item.data != 0) result.item.data - 1 else 0
                    mViewModel.getAlbumData(album_id, position, false)
                }

                is ApiState.Failure -> {
                    hideLoading()
                    Snackbar.make(binding.root, result.msg, Snackbar.LENGTH_LONG).show()
                }
            }
        }

        // Only two exact server messages change the follow state: one sets isAlbumLike to 0 and
        // the other to 1. Any other success message is shown in the Snackbar but changes nothing.
        mViewModel.likeAlbumStatus.observe(this) { result ->
            when (result) {
                is ApiState.Empty -> {}
                is ApiState.Loading -> {}
                is ApiState.Success -> {
                    Snackbar.make(binding.root, result.item.message, Snackbar.LENGTH_LONG).show()
                    val message = result.item.message
                    if (message == "移除成功") {
                        isAlbumLike = 0
                    } else if (message == "新增成功") {
                        isAlbumLike = 1
                    }
                }

                is ApiState.Failure -> Snackbar.make(binding.root, result.msg, Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        // Matches the same two messages as the album observer. The removal message sets
        // isTrackLike to 0 and shows the unlike icon; the addition message sets it to 1 and shows
        // the like icon.
        mViewModel.likeTrackStatus.observe(this) { result ->
            when (result) {
                is ApiState.Empty -> {}
                is ApiState.Loading -> {}
                is ApiState.Success -> {
                    Snackbar.make(binding.root, result.item.message, Snackbar.LENGTH_LONG).show()
                    val message = result.item.message
                    if (message == "移除成功") {
                        binding.imgFavor.load(R.drawable.unlike_3x)
                        isTrackLike = 0
                    } else if (message == "新增成功") {
                        binding.imgFavor.load(R.drawable.like_3x)
                        isTrackLike = 1
                    }
                }

                is ApiState.Failure -> Snackbar.make(binding.root, result.msg, Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        // Album data fills the title, artist and cover, clears isLoading and starts playback at the
        // position. The loading overlay stays up on success, and currentPlay or the like lookup
        // hides it.
        mViewModel.albumdata.observe(this) { result ->
            when (result) {
                is ApiState.Loading -> {
                    showLoading()
                }

                is ApiState.Success -> {
                    // The track is picked at index position modulo 10, so position 13 reads
                    // tracks[3].
                    binding.songTitle.text = result.item.albumData.tracks[position % 10].track_name
                    binding.songArtist.text = result.item.albumData.album_name
                    binding.albumArt.load(result.item.albumData.album_image) {
                        placeholder(R.drawable.ilisten_default_bcover)
                        crossfade(true)
                    }
                    this.isLoading = false
                    PlayManager.playMusic(album_id, result.item.albumData, position / 10 + 1, position % 10, refresh)
                }

                is ApiState.Failure -> {
                    hideLoading()
                }

                is ApiState.Empty -> {}
            }
        }

        // Renders the last-played data. This overwrites the title, artist, intro and cover that
        // currentPlay or the album observer may already have set.
        mViewModel.loadLastData.observe(this) { result ->
            binding.songTitle.text = result.track_name
            binding.songArtist.text = result.album_name
            binding.trackIntro.text = result.track_intro
            binding.albumArt.load(result.cover) {
                placeholder(R.drawable.ilisten_default_bcover)
                crossfade(true)
            }
            // The link text is set only when a URL exists, so the view keeps whatever text it had
            // before when the URL is empty.
            if (result.track_info_url.isNullOrEmpty().not()) {
                SPUtil.newInstance(this@PlayActivity).appendText(result.track_info_url)
                    .setFontColorByKey(Color.parseColor("#009ad6"), result.track_info_url)
                    .setClickByKey(result.track_info_url, true,
                        Color.parseColor("#009ad6")) { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.track_info_url)))
                    }.build(binding.trackLink)
            }
        }

        // Runs only for offline play lists. It reads the current track by
        // PlayerConfigure.currentPosition and looks up its download task. If a task exists, its
        // album image is loaded into albumArt on the main dispatcher.
        if (PlayerConfigure.isOfflinePlayList){
            lifecycleScope.launch {
                val currentTrack =
                    PlayerConfigure.currentAlbumTrackList!![PlayerConfigure.currentPosition]
                DownloadCenter.manager.getTaskByTrackID(currentTrack.track_uuid)?.let {
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.albumArt.load(it.track.album_image) {
                            crossfade(true)
                            transformations(RoundedCornersTransformation())
                        }
                    }
                }
            }
        }
        // Sets the floating button to its playing look as soon as the screen is built, whatever
        // path started playback.
        binding.playpausefloating.play()
    }

    /**
     * Called when the whole album has finished. Unlike the other pause paths, it pauses the button
     * and reports true without first checking whether the button shows playing.
     */
    override fun onAlbumCompletion() {
        MaterialAlertDialogBuilder(this).setTitle("提醒").setMessage("本集內容已播放完畢。")
            .setPositiveButton("確定") { di, _ ->
                di.dismiss()
            }.show()
        binding.playpausefloating.pause()
        OnPlayStatusChanged?.invoke(true)
    }

    /**
     * Playback is paused in every case, but the subscription prompt appears only while the screen
     * is in the foreground. Choosing to subscribe opens PaymentActivity and closes this screen;
     * cancelling only hides the loading overlay.
     */
    override fun showVipPage() {
        if (binding.playpausefloating.isPlaying) {
            binding.playpausefloating.pause()
            OnPlayStatusChanged?.invoke(true)
        }
        if (isForeground) {
            MaterialAlertDialogBuilder(this).setTitle("免費內容已播放完畢")
                .setMessage("本內容僅限VIP會員收聽，請訂閱升級為VIP會員，享受無限暢聽服務。")
                .setPositiveButton("前往訂閱") { di, _ ->
                    startActivity(Intent(this@PlayActivity, PaymentActivity::class.java))
                    di.dismiss()
                    finish()
                }.setNegativeButton("取消") { di, _ ->
                    di.dismiss()
                    hideLoading()
                }.show()
        }
    }

    /**
     * Both resume and pause check the button's current look first, so repeated events do not
     * trigger the callback twice.
     */
    override fun onPlayerResume() {
        if (binding.playpausefloating.isPlaying.not()) {
            binding.playpausefloating.play()
            OnPlayStatusChanged?.invoke(false)
        }
    }

    override fun onPlayerPause() {
        if (binding.playpausefloating.isPlaying) {
            binding.playpausefloating.pause()
            OnPlayStatusChanged?.invoke(true)
        }
    }

    /**
     * Syncs the UI to a newly started track. The button is switched to playing only when
     * PlayerConfigure.isPlaying is exactly true, so null counts as not playing. The method then
     * fills the track fields and requests the track's like state.
     */
    override fun currentPlay(songEntity: AlbumTrack) {
        if (PlayerConfigure.isPlaying == true) {
            if (binding.playpausefloating.isPlaying.not()) {
                binding.playpausefloating.play()
                OnPlayStatusChanged?.invoke(false)
            }
        }
        hideLoading()
        songEntity.let { currentTrack ->
            trackUid = currentTrack.track_uuid
            binding.songTitle.text = currentTrack.track_name
            binding.trackIntro.text = currentTrack.track_intro
            binding.songArtist.text = currentTrack.album_name
            val albumImage = currentTrack.album_image

            // An empty or null album image leaves the previous cover in place instead of showing
            // the placeholder.
            if (albumImage.isNullOrEmpty().not()) {
                binding.albumArt.load(albumImage) {
                    placeholder(R.drawable.ilisten_default_bcover)
                    crossfade(true)
                }
            }

            if (currentTrack.track_info_url.isNullOrEmpty().not()) {
                SPUtil.newInstance(this@PlayActivity).appendText(currentTrack.track_info_url)
                    .setFontColorByKey(Color.parseColor("#009ad6"), currentTrack.track_info_url)
                    .setClickByKey(currentTrack.track_info_url, true,
                        Color.parseColor("#009ad6")) { _, _ ->
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(currentTrack.track_info_url)
                            )
                        )
                    }.build(binding.trackLink)
            }
        }
        // The like state comes back asynchronously. In the observer below, track_like 0 shows the
        // unlike icon and any other value the like icon, and both like flags are replaced by the
        // server's values.
        mViewModel.getLikeByUid(trackUid)
        mViewModel.getLikebyUid.observe(this) { result ->
            when (result) {
                is ApiState.Empty -> {}
                is ApiState.Loading -> {}
                is ApiState.Success -> {
                    if (result.item.data.track_like == 0) binding.imgFavor.load(R.drawable.unlike_3x)
                    else binding.imgFavor.load(R.drawable.like_3x)
                    this.isAlbumLike = result.item.data.album_like
                    this.isTrackLike = result.item.data.track_like
                    hideLoading()
                }

                is ApiState.Failure -> {
                    hideLoading()
                }
            }
        }
    }

    override fun onPlayerNextOrPrevious() {

    }

    override fun onPlayerNextOrPreviousByUser() {

    }

    override fun onPrepared() {

    }

    override fun onPlayerStartPlay() {

    }

    /**
     * The error text passed in is not shown; a fixed network message is shown instead.
     * PlayManager.pause is called even if the button was already paused.
     */
    override fun onPlayerError(error_msg: String?) {
        Snackbar.make(binding.root, "發生錯誤，請檢查您的網路連線是否正常。", Snackbar.LENGTH_SHORT)
            .show()
        if (binding.playpausefloating.isPlaying) {
            binding.playpausefloating.pause()
            OnPlayStatusChanged?.invoke(true)
        }
        PlayManager.pause()
    }


    /**
     * Playback progress goes straight to the seek bar and total-length label.
     */
    override fun onProgress(progress: Int, duration: Long) {
        setCurProgress(progress, duration)
    }

    override fun showLoading() {
        binding.llProgressBar.root.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.llProgressBar.root.visibility = View.GONE
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

    }

    override fun onNetworkConnected() {

    }

    override fun onNetworkDisConnected() {

    }

    override fun onConnecting() {

    }

    override fun onPlayerStop() {

    }

    /**
     * Duration and progress are in milliseconds, and the bar's max is set to the duration on every
     * update. For example, 185000 ms gives min 3 and sec 5, shown as "03:05". The current-time
     * label is updated separately by onProgressChanged.
     */
    private fun setCurProgress(progress: Int, duration: Long) {
        val sec = duration / 1000 % 60
        val min = duration / 1000 / 60
        binding.songProgress.max = duration.toInt()
        binding.songProgress.progress = progress
        binding.txtTotalLength.text = String.format("%02d:%02d", min, sec)
    }

    /**
     * The label is computed from the bar's own progress rather than the parameter. For example,
     * 65000 ms becomes 65 s, shown as "01:05". This runs for both service updates and user drags,
     * but pauseProgress is called only for drags.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val totalSeconds = seekBar.progress / 1000
        val minutes = (totalSeconds / 60).toLong()
        val seconds = (totalSeconds % 60).toLong()
        binding.txtCurrentProgress.text =
            String.format("%02d:%02d", minutes, seconds)
        if (fromUser)
            PlayManager.pauseProgress()
    }

    /**
     * Starting a drag pauses playback and the button. onStopTrackingTouch does the matching seek
     * and resume.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        PlayManager.pause()
        binding.playpausefloating.pause()
        OnPlayStatusChanged?.invoke(true)
    }

    /**
     * The bar's value is in milliseconds, matching the max set in setCurProgress, so it is passed
     * straight to seekTo. Progress updates resume and the button shows playing, but
     * OnPlayStatusChanged is not called here.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        PlayManager.seekTo(seekBar.progress.toLong())
        PlayManager.resumeProgress()
        binding.playpausefloating.play()
    }

    /**
     * Called by the floating button's listener. It starts the player and reports false, the
     * "playing" value.
     */
    override fun play() {
        PlayManager.start()
        OnPlayStatusChanged?.invoke(false)
    }

    /**
     * Called by the floating button's listener. It pauses the player and reports true, the
     * "paused" value.
     */
    override fun pause() {
        PlayManager.pause()
        OnPlayStatusChanged?.invoke(true)
    }

    /**
     * Wires every control on the player screen. Most use setDoubleClickListener, and the speed
     * button uses a plain click listener.
     */
    private fun setOnClick() {
        binding.imgPlayClock.setDoubleClickListener {
            showSleepTimePopupView()
        }
        binding.imgPlayTimer.setDoubleClickListener {
            showSleepTimePopupView()
        }
        // isTrackLike 0 adds a like, and any other value, including the initial -1, removes it.
        // The result comes back through the likeTrackStatus observer.
        binding.imgFavor.setDoubleClickListener {
            if (isTrackLike == 0) {
                mViewModel.setLikeTrack(trackUid)
            } else mViewModel.deleteLikeTrack(trackUid)
        }
        binding.next.setDoubleClickListener {
            playNext()
        }
        binding.previous.setDoubleClickListener {
            playPrevious()
        }
        // Skips forward 15 steps in PlayManager and sets the button to playing right away.
        binding.next15.setDoubleClickListener {
            PlayManager.skipToNext15()
            binding.playpausefloating.play()
        }
        binding.previous15.setDoubleClickListener {
            PlayManager.skipToPrevious15()
            binding.playpausefloating.play()
        }
        // Each tap moves to the next mode in the cycle NORMAL → REPEAT_SINGLE → REPEAT_ALL →
        // REPEAT_RANDOM → NORMAL, loading the new mode's icon at once. A null mode matches nothing
        // and the tap is ignored.
        binding.imgPlayMode.setDoubleClickListener {
            when (mViewModel.playMode.value) {
                PlayMode.NORMAL_MODE -> {
                    binding.imgPlayMode.load(R.drawable.ilisten_single_3x)
                    mViewModel.setPlayMode(PlayMode.REPEAT_SINGLE_MODE)
                }

                PlayMode.REPEAT_ALL_MODE -> {
                    binding.imgPlayMode.load(R.drawable.ilisten_random_3x)
                    mViewModel.setPlayMode(PlayMode.REPEAT_RANDOM_MODE)
                }

                PlayMode.REPEAT_RANDOM_MODE -> {
                    binding.imgPlayMode.load(R.drawable.ilisten_loop_3x)
                    mViewModel.setPlayMode(PlayMode.NORMAL_MODE)
                }

                PlayMode.REPEAT_SINGLE_MODE -> {
                    binding.imgPlayMode.load(R.drawable.ilisten_repeat_3x)
                    mViewModel.setPlayMode(PlayMode.REPEAT_ALL_MODE)
                }

                else -> {}
            }
        }
        // Each tap moves speed through 1.0 → 1.2 → 1.5 → 2.0 → 1.0. The view model is updated
        // before speedControl is called on the service, and speedControl runs even when the mode
        // was null.
        binding.imgPlaySpeed.setOnClickListener {
            when (mViewModel.speedMode.value) {
                SpeedMode.SPEED_1_0 -> {
                    binding.imgPlaySpeed.load(R.drawable.ilisten_speed_12x_3x)
                    mViewModel.setSpeedMode(SpeedMode.SPEED_1_2)
                }

                SpeedMode.SPEED_1_2 -> {
                    binding.imgPlaySpeed.load(R.drawable.ilisten_speed_15x_3x)
                    mViewModel.setSpeedMode(SpeedMode.SPEED_1_5)
                }

                SpeedMode.SPEED_1_5 -> {
                    binding.imgPlaySpeed.load(R.drawable.ilisten_speed_20x_3x)
                    mViewModel.setSpeedMode(SpeedMode.SPEED_2_0)
                }

                SpeedMode.SPEED_2_0 -> {
                    binding.imgPlaySpeed.load(R.drawable.ilisten_speed_10x_3x)
                    mViewModel.setSpeedMode(SpeedMode.SPEED_1_0)
                }

                else -> {}
            }
            changePlayerSpeed()
        }
    }

    /**
     * Draws the play-mode icon whenever the view model's mode changes, including its initial
     * value, so the icon is correct before any tap.
     */
    private fun setModeView() {
        mViewModel.playMode.observe(this) { mode ->
            when (mode) {
                PlayMode.NORMAL_MODE -> binding.imgPlayMode.load(R.drawable.ilisten_loop_3x)
                PlayMode.REPEAT_ALL_MODE -> binding.imgPlayMode.load(R.drawable.ilisten_repeat_3x)
                PlayMode.REPEAT_RANDOM_MODE -> binding.imgPlayMode.load(R.drawable.ilisten_random_3x)
                PlayMode.REPEAT_SINGLE_MODE -> binding.imgPlayMode.load(R.drawable.ilisten_single_3x)
            }
        }
    }

    /**
     * Keeps the speed icon in step with the view model, in the same way setModeView does for the
     * play mode.
     */
    private fun setSpeedView() {
        mViewModel.speedMode.observe(this) { mode ->
            when (mode) {
                SpeedMode.SPEED_1_0 -> binding.imgPlaySpeed.load(R.drawable.ilisten_speed_10x_3x)
                SpeedMode.SPEED_1_2 -> binding.imgPlaySpeed.load(R.drawable.ilisten_speed_12x_3x)
                SpeedMode.SPEED_1_5 -> binding.imgPlaySpeed.load(R.drawable.ilisten_speed_15x_3x)
                SpeedMode.SPEED_2_0 -> binding.imgPlaySpeed.load(R.drawable.ilisten_speed_20x_3x)
            }
        }
    }

    /**
     * The skip runs 50 ms later on the main thread's Handler, while the button switches to playing
     * at once. The new track's details come later through currentPlay.
     */
    private fun playNext() {
        Handler().postDelayed({
            PlayManager.skipToNext()
        }, 50)
        binding.playpausefloating.play()
    }

    private fun playPrevious() {
        Handler().postDelayed({
            PlayManager.skipToPrevious()
        }, 50)
        binding.playpausefloating.play()
    }

    /**
     * Builds a bottom-sheet menu for the given track with share, like, follow and album-list
     * actions. Button labels and icons come from isTrackLike and isAlbumLike as they are when the
     * sheet opens. Anonymous users can open it, but like and follow taps do nothing for them.
     */
    private fun showBottomSheetDialog(usr_type: String, currentTrack: AlbumTrack?) {
        val mDialogView =
            layoutInflater.inflate(R.layout.item_popupwindow, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(mDialogView)
        dialog.setOnShowListener { di ->
            setupFullHeight(di as BottomSheetDialog)
        }
        mDialogView.findViewById<TextView>(R.id.titleText).text = currentTrack?.track_name
        mDialogView.findViewById<TextView>(R.id.alume_name).text =
            currentTrack?.album_name ?: ""
        val imageView = mDialogView.findViewById<ImageView>(R.id.imageView)
        if (currentTrack?.album_image != null) {
            imageView.load(currentTrack.album_image)
        }
        val shareBtn = mDialogView.findViewById<Button>(R.id.share_btn)
        val likeBtn = mDialogView.findViewById<Button>(R.id.favor_btn)
        val subBtn = mDialogView.findViewById<Button>(R.id.subscribe_btn)
        val listBtn = mDialogView.findViewById<Button>(R.id.album_btn)
        // Only 0 shows the "add" state; 1 and the initial -1 both show the already-liked state.
        // The follow button below uses the same rule.
        if (isTrackLike == 0) {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.unlike), null, null, null
            )
            likeBtn.text = "收藏單曲"
        } else {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.like), null, null, null
            )
            likeBtn.text = "已收藏"
        }
        if (isAlbumLike == 0) {
            subBtn.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ilisten_unfollow), null, null, null
            )
            subBtn.text = "關注專輯"
        } else {
            subBtn.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.ilisten_follow
                ), null, null, null
            )
            subBtn.text = "已關注"
        }
        shareBtn.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.ilisten_share), null, null, null
        )
        // Builds a short dynamic link whose query holds album_id, trackUid and position, so the
        // link can point back to the same album position and track. On success the text goes out
        // through a share chooser; on failure a toast appears. The dialog closes right away,
        // before the link request finishes.
        shareBtn.setOnClickListener {
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://www.app-share.example/share?uid=$album_id&tid=$trackUid&position=$position"))
                .setDomainUriPrefix("https://link.app-share.example")
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder("gardatro.com.ilisten").build())
                .setIosParameters(
                    DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                        .setAppStoreId("YOUR_APP_STORE_ID").build()
                )
                .setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle("i聽聽 iListen《${currentTrack?.album_name}》")
                        .setDescription(currentTrack!!.track_name)
                        .setImageUrl(Uri.parse(currentTrack.album_image)).build()
                )
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // The short link may be null; string interpolation then writes "null" into
                        // the share text.
                        val shortLink: Uri? = task.result?.shortLink
                        val shareIntent = Intent()
                        val shareBody =
                            "i聽聽 iListen \n《${currentTrack.album_name}》 \n〈${currentTrack.track_name}〉 \n${shortLink} "
                        shareIntent.apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareBody)
                        }
                        startActivity(
                            Intent.createChooser(
                                shareIntent, ""
                            )
                        )
                    } else {
                        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show()
                    }
                }
            dialog.dismiss()
        }
        listBtn.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.ilisten_list), null, null, null
        )
        // Opens the album's content list, passing album_id as "Song_id", and closes both the
        // dialog and this screen.
        listBtn.setDoubleClickListener {
            val intent = Intent(this, AlbumContentActivity::class.java)
            intent.putExtra("Song_id", album_id)
            startActivity(intent)
            dialog.dismiss()
            finish()
        }
        // For signed-in users, a like or unlike request is sent and the sheet closes. For
        // anonymous users, the tap is ignored and the sheet stays open.
        likeBtn.setOnClickListener {
            if (usr_type != "anonymous") {
                if (isTrackLike == 0) {
                    mViewModel.setLikeTrack(trackUid)
                    dialog.dismiss()
                } else {
                    mViewModel.deleteLikeTrack(trackUid)
                    dialog.dismiss()
                }
            }
        }
        subBtn.setOnClickListener {
            if (usr_type != "anonymous") {
                if (isAlbumLike == 0) {
                    mViewModel.setLikeAlbum(album_id)
                    dialog.dismiss()
                } else {
                    mViewModel.deleteLikeAlbum(album_id)
                    dialog.dismiss()
                }
            }
        }
        // Any touch on the sheet's root view that no child button handles closes the sheet;
        // returning true marks the touch as handled.
        mDialogView.setOnTouchListener { _, _ ->
            dialog.dismiss()
            true
        }
        dialog.show()
    }

    /**
     * Called once the dialog is shown, when its bottom-sheet container exists. It sets the sheet's
     * height to the window height minus widget_size_120 and opens it fully expanded. For example,
     * a 2000 px window with a 300 px dimension gives a 1700 px sheet.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight() - resources.getDimensionPixelSize(R.dimen.widget_size_120)
        if (layoutParams != null) layoutParams.height = windowHeight
        bottomSheet?.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Reads the default display's metrics, so the value is the screen height, not this window's
     * size when the window is smaller.
     */
    private fun getWindowHeight(): Int {
        // Display height in pixels
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Does nothing when the service is not yet bound. The chosen speed has already been stored in
     * the view model before this runs.
     */
    private fun changePlayerSpeed() {
        PlayManager.musicService?.let {
            it.speedControl()
        }
    }

    // sleep
    private fun showSleepTimePopupView() {
        // Shows a full-screen, focusable sleep-timer picker. Options are listed in milliseconds;
        // for example, 300000 ms is 5 minutes, and OFF passes 0. Choosing an option sends its time
        // to PlayService as a sleep action and closes the popup. The countdown then returns through
        // the IN_RUNNING and END_RUNNING broadcasts.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_selectsleeptime_popup, null)
        val sleepRcv = view.findViewById<RecyclerView>(R.id.sleep_rcv)
        val dataList = ArrayList<Sleep>()
        dataList.add(Sleep("OFF", 0L))
        dataList.add(Sleep("5 分鐘", 300000L))
        dataList.add(Sleep("10 分鐘", 600000L))
        dataList.add(Sleep("15 分鐘", 900000L))
        dataList.add(Sleep("30 分鐘", 1800000L))
        dataList.add(Sleep("45 分鐘", 2700000L))
        dataList.add(Sleep("1 小時", 3600000L))
        dataList.add(Sleep("2 小時", 7200000L))
        dataList.add(Sleep("3 小時", 10800000L))
        dataList.add(Sleep("4 小時", 14400000L))
        val mAdapter = SleepAdapter()
        mAdapter.submitList(dataList)
        sleepRcv.adapter = mAdapter
        val mPopupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        mPopupWindow.contentView = view
        mPopupWindow.animationStyle = R.style.popwin_anim_style
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        // The click listener is attached after the popup is shown. It captures mPopupWindow so a
        // selection can close the popup.
        mAdapter.setOnItemClickListener(object : SleepAdapter.ItemClick {
            override fun onClick(position: Int, value: Long) {
                startService(Intent(this@PlayActivity, PlayService::class.java)
                    .setAction(if (value == 0L) PlayService.ACTION.ACTION_STOP_SLEEP_COUNT else PlayService.ACTION.ACTION_START_SLEEP_COUNT)
                    .putExtra("sleeptime", value))
                // OFF ends no countdown, so the timer label goes back to the clock here.
                if (value == 0L) {
                    binding.imgPlayTimer.visibility = View.GONE
                    binding.imgPlayClock.visibility = View.VISIBLE
                }
                mPopupWindow.dismiss()
            }
        })
        view.findViewById<ImageView>(R.id.leave_btn).setOnClickListener {
            mPopupWindow.dismiss()
        }
    }

    /**
     * Expects the remaining time as a millisecond string in the "countdown" extra, and ignores
     * intents without extras or with non-numeric text. For example, "3725000" gives 1 h, 2 min and
     * 5 s, shown as "01:02:05". Hours are not wrapped, so countdowns over a day still show all
     * their hours.
     */
    private fun updateTimerUI(intent: Intent) {
        intent.extras ?: return
        val time = intent.getStringExtra("countdown")?.toLongOrNull() ?: return
        val hours = TimeUnit.MILLISECONDS.toHours(time)
        val minute =
            TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1)
        val second =
            TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(
                1
            )
        val strDuration = String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            hours,
            minute,
            second
        )
        binding.imgPlayClock.visibility = View.GONE
        binding.imgPlayTimer.visibility = View.VISIBLE
        // A running timer is shown in red text in place of the clock icon. END_RUNNING restores
        // black text and the icon.
        binding.imgPlayTimer.setTextColor(Color.RED)
        binding.imgPlayTimer.text = strDuration
    }

    /**
     * Lists the only two actions mBroadcast handles. Adding an action here also needs a matching
     * branch in onReceive.
     */
    private fun updateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("IN_RUNNING")
        intentFilter.addAction("END_RUNNING")
        return intentFilter
    }

    /**
     * Clearing PlayManager.playActivity means events sent through that reference while paused do
     * not reach this screen. onResume sets it again.
     */
    override fun onPause() {
        super.onPause()
        PlayManager.playActivity = null
        isForeground = false
    }

    /**
     * Unregisters the receiver from onCreate. Any exception is caught and its stack trace printed,
     * so a failed unregister cannot crash teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            this.unregisterReceiver(mBroadcast)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * OnPlayStatusChanged is shared by all instances and set outside this class. It receives true
     * alongside every pause here and false alongside play, and is skipped when unset.
     */
    companion object {
        var OnPlayStatusChanged: ((Boolean) -> Unit)? = null
    }
}
