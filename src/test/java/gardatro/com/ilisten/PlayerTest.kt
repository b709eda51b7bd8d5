/*
 * The player's jobs against the stand-in server with the real ExoPlayer: playing a track from the
 * album's list, the controls, play mode and speed, the sleep timer, likes and follows, the VIP-only
 * stop, remember and restore, play records, share and the album's track list; then the rules they
 * rest on: the next and previous target at a page edge in each mode, the sleep timer's end, the
 * VIP stop within a page, the stored last-played position, a track without album art, a link whose
 * track can't be looked up, and the bar after a favourite list.
 */
package gardatro.com.ilisten

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.loginGuest
import gardatro.com.ilisten.HomeTestSupport.nextStarted
import gardatro.com.ilisten.HomeTestSupport.tapText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.PlayerTestSupport.advance
import gardatro.com.ilisten.PlayerTestSupport.app
import gardatro.com.ilisten.PlayerTestSupport.deliverServiceIntents
import gardatro.com.ilisten.PlayerTestSupport.playUntil
import gardatro.com.ilisten.PlayerTestSupport.playingTrack
import gardatro.com.ilisten.kotlin.service.PlayService
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.Main.IntentObject
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayManager
import gardatro.com.ilisten.kotlin.ui.Player.PlayerConfigure
import gardatro.com.ilisten.kotlin.ui.Setting.Payment.PaymentActivity
import gardatro.com.ilisten.kotlin.ui.Splash.SplashActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.LastAlbumStorage
import gardatro.com.ilisten.kotlin.util.PlayPauseView
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Every test starts TestServer, resets the player and starts PlayService, then drives PlayActivity
 * or MainActivity with Robolectric. Playback is observed through playUntil and playingTrack, and
 * tearDown resets the player again.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp", shadows = [ShadowPacedAudioTrack::class, ShadowTransportControls::class])
class PlayerTest {
    /**
     * Read afresh on each access, so after a reset and a new startService the tests see the new
     * service. The !! throws if no service is registered.
     */
    private val service get() = PlayManager.musicService!!

    @Before
    fun setUp() {
        // Order matters here: the server must be up before any login, and the service must be
        // started after the reset so that open() finds it.
        TestServer.start()
        PlayerTestSupport.reset()
        PlayerTestSupport.startService()
    }

    @After
    fun tearDown() = PlayerTestSupport.reset()

    /** Opens the player as the album's track list does, at an absolute track position. */
    private fun open(album: String, position: Int, vararg extras: Pair<String, Any>): PlayActivity {
        val intent = Intent(app, PlayActivity::class.java).putExtra("album_id", album).putExtra("position", position)
        // Long values stay Long, because the player reads history_end and history_duration with
        // getLongExtra. Every other value is sent as a String, so an Int passed here arrives as
        // text.
        extras.forEach { (k, v) -> if (v is Long) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()
    }

    private fun PlayActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A control with a double-tap guard takes a tap once 800 ms have passed since its last one. */
    private fun PlayActivity.tap(id: Int) {
        // Advancing before each click keeps any two tap calls in a row at least 800 ms apart,
        // whatever happened between them.
        advance(800)
        findViewById<View>(id).performClick()
    }

    /** The player's sheet, opened from the action bar's list icon. */
    private fun PlayActivity.sheet(): View {
        advance(800)
        supportActionBar!!.customView.findViewById<View>(R.id.right_btn).performClick()
        // The sheet is a dialog; its share button is used only as a handle to reach the dialog's
        // root view.
        return ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_btn)!!.rootView
    }

    private fun positive(title: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Checks the title before pressing, so an unexpected dialog fails the test instead of
        // being accepted.
        assertEquals(title, dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** A member signed in with a phone account, as the login screen leaves one. */
    private fun loginMember() = runBlocking {
        // A random eight-digit suffix gives each run a new phone number. The SMS code is read back
        // from the server so the validation step can succeed.
        val phone = "09" + (10000000..99999999).random()
        api.getSnsValidation(phone)
        api.postSnsValidate(phone, TestServer.server.smsCode(phone)!!, "password1", "聽眾")
        val device = JSONObject().put("device_type", "android").put("device_id", UUID.randomUUID().toString())
        val body = JSONObject().put("account_type", "ilisten").put("account", phone).put("password", "password1")
            .put("device", device).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        EasyDataStore.putData("token", api.userLogin(body).token.token)
        // Stores user_type as well as the token, because the app keeps both after a member login.
        EasyDataStore.putData("user_type", "ilisten")
    }

    /**
     * Maps each track on the first history page (up to 20 entries) to its recorded end point.
     */
    private fun history() = runBlocking { api.getRecentBook(1, 20) }.data.results.associate { it.track_uuid to it.end_scoond }

    @Test
    fun trackTappedInTheAlbumListPlaysWithCoverTitleAndProgressEverywhere() {
        loginGuest()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as Wi-Fi so the tap plays without asking about mobile data.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val album = Robolectric.buildActivity(AlbumContentActivity::class.java,
            Intent(app, AlbumContentActivity::class.java).putExtra("Song_id", "a001")).setup().get()
        waitUntil { album.findViewById<TextView>(R.id.tv_bookname)?.text?.isNotEmpty() == true }
        // Switches the album screen to its track-list page. The wait below ensures row 1 is bound
        // before it is tapped.
        album.setPagerFragment(1)
        val list = album.findViewById<RecyclerView>(R.id.bookcontent_list_rv)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.tapText("兔子的新家")
        // Builds the player from the exact intent the list started, so the list's extras are what
        // get tested.
        val player = Robolectric.buildActivity(PlayActivity::class.java, nextStarted()).setup().get()

        playUntil { playingTrack() == "a001-02" }
        advance(500)
        assertEquals("兔子的新家", player.text(R.id.song_title))
        assertEquals("森林童話集", player.text(R.id.song_artist))
        assertTrue(player.findViewById<SeekBar>(R.id.song_progress).progress > 0)
        // The newest notification must carry the track and album names and open with the
        // notificationIntent extra.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("兔子的新家", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("森林童話集", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("notificationIntent", shadowOf(notification.contentIntent).savedIntent.getStringExtra("notification"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        advance(300)
        // A new MainActivity's bar must show the same track and a progress above zero, fed by the
        // running service.
        assertEquals("兔子的新家", main.findViewById<TextView>(R.id.txt_cur_song).text.toString())
        assertTrue(main.findViewById<android.widget.ProgressBar>(R.id.pb_cur_song).progress > 0)
    }

    @Test
    fun controlsPauseSeekSkipAndJumpFromThePlayerBarAndNotification() {
        loginGuest()
        // Position 2 is an absolute index, so the third track, a001-03, plays.
        val player = open("a001", 2)
        playUntil { playingTrack() == "a001-03" }

        player.findViewById<View>(R.id.playpausefloating).performClick()
        playUntil { service.mMediaPlayer!!.isPlaying.not() }
        player.findViewById<View>(R.id.playpausefloating).performClick()
        playUntil { playingTrack() == "a001-03" }

        val bar = player.findViewById<SeekBar>(R.id.song_progress)
        bar.progress = 1500
        // Setting progress does not trigger a seek on its own; calling onStopTrackingTouch does
        // what lifting a finger would do.
        player.onStopTrackingTouch(bar)
        playUntil { service.getCurrentProgress() >= 1500 }

        // From at least 1500, previous15 must bring progress under 500. next15 is then expected to
        // end on the following track.
        player.tap(R.id.previous15)
        playUntil { service.getCurrentProgress() < 500 }
        player.tap(R.id.next)
        playUntil { playingTrack() == "a001-04" }
        player.tap(R.id.previous)
        playUntil { playingTrack() == "a001-03" }
        player.tap(R.id.next15)
        playUntil { playingTrack() == "a001-04" }

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        fun press(title: String) = service.onStartCommand(
            shadowOf(notification.actions.first { it.title == title }.actionIntent).savedIntent, 0, 1)
        press("next")
        playUntil { playingTrack() == "a001-05" }
        press("pause")
        playUntil { service.mMediaPlayer!!.isPlaying.not() }
        advance(100)
        // After 100 ms the floating button must reflect the pause that came from the notification.
        assertFalse(player.findViewById<PlayPauseView>(R.id.playpausefloating).isPlaying)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.play_pause).performClick()
        playUntil { playingTrack() == "a001-05" }
    }

    @Test
    fun playModeAndSpeedAreKeptAcrossTracks() {
        loginGuest()
        val player = open("a001", 0)
        playUntil { playingTrack() == "a001-01" }
        // One tap of each control moves from the starting values to repeat-single mode and 1.2
        // times speed. The mode is stored in EasyDataStore, the speed in ExoPlayer's parameters.
        player.tap(R.id.img_play_mode)
        player.findViewById<View>(R.id.img_play_speed).performClick()
        advance(100)
        assertEquals(PlayService.REPEAT_SINGLE_MODE, EasyDataStore.getData<Int>("player_mode", 0))
        assertEquals(1.2f, service.mMediaPlayer!!.playbackParameters.speed)

        // Repeat one: the track ends and starts again, still at 1.2 times.
        playUntil { service.mMediaPlayer!!.isPlaying.not() }
        // Waiting first for not-playing and then for playing again spans the track's end. In
        // repeat-single mode the same track restarts.
        playUntil { playingTrack() == "a001-01" }
        assertEquals(1.2f, service.mMediaPlayer!!.playbackParameters.speed)
        assertEquals("a001-01", PlayerConfigure.currentTrack!!.track_uuid)
    }

    @Test
    fun sleepTimerShowsTimeLeftAndOffCancelsIt() {
        loginGuest()
        val player = open("a001", 0)
        playUntil { playingTrack() == "a001-01" }
        fun choose(name: String) {
            // Opens the menu from the clock icon when it is shown, otherwise from the countdown
            // text that replaces it while a timer runs.
            player.tap(R.id.img_play_clock.takeIf { player.findViewById<View>(it).isShown } ?: R.id.img_play_timer)
            advance(50)
            shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.sleep_rcv).tapText(name)
            // Hands any intents queued for the service over to it, so the chosen timer reaches
            // PlayService.
            deliverServiceIntents()
        }
        choose("5 分鐘")
        advance(1100)
        assertTrue(player.findViewById<View>(R.id.img_play_timer).isShown)
        // Five minutes less about 1.1 s shows as 00:04:58 or 00:04:59, so only the 00:04:5 prefix
        // is checked.
        assertTrue(player.text(R.id.img_play_timer).startsWith("00:04:5"))

        choose("OFF")
        advance(1100)
        assertFalse(player.findViewById<View>(R.id.img_play_timer).isShown)
        // OFF must hide the countdown and stop the service's timer, while playback continues.
        assertFalse(service.isRunning)
        playUntil { playingTrack() != null }
    }

    @Test
    fun likeTrackAndFollowAlbumShowTheirStates() {
        loginMember()
        val player = open("a004", 1)
        playUntil { playingTrack() == "a004-02" }
        fun label(sheet: View, id: Int) = sheet.findViewById<Button>(id).text.toString()
        // Waits until the like lookup answers with code 0, so the sheet's labels reflect the
        // server.
        waitUntil { runBlocking { api.getLikeByUid("a004-02") }.code == 0 }
        var s = player.sheet()
        assertEquals("收藏單曲", label(s, R.id.favor_btn))
        assertEquals("關注專輯", label(s, R.id.subscribe_btn))

        // The heart icon likes the track; the sheet's subscribe button follows the album. Each
        // change is confirmed on the server before the sheet is reopened.
        player.tap(R.id.img_favor)
        waitUntil { runBlocking { api.getLikeByUid("a004-02") }.data.track_like == 1 }
        s.findViewById<View>(R.id.subscribe_btn).performClick()
        waitUntil { runBlocking { api.getLikeByUid("a004-02") }.data.album_like == 1 }
        advance(100)
        s = player.sheet()
        assertEquals("已收藏", label(s, R.id.favor_btn))
        assertEquals("已關注", label(s, R.id.subscribe_btn))

        // Pressing the favourite button on the reopened sheet unlikes the track, which is checked
        // as track_like returning to 0.
        s.findViewById<View>(R.id.favor_btn).performClick()
        waitUntil { runBlocking { api.getLikeByUid("a004-02") }.data.track_like == 0 }
    }

    @Test
    fun vipOnlyTrackStopsPlaybackAndLeadsToPayment() {
        loginGuest()
        // Position 9 plays a001-10. The next track is VIP-only for a guest, so skipping raises the
        // dialog and leaves playWhenReady false.
        val player = open("a001", 9)
        playUntil { playingTrack() == "a001-10" }
        player.tap(R.id.next)
        playUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(service.mMediaPlayer!!.playWhenReady)
        positive("免費內容已播放完畢")
        assertEquals(PaymentActivity::class.java.name, nextStarted().component!!.className)
        // Choosing payment starts PaymentActivity and finishes the player.
        assertTrue(player.isFinishing)
    }

    @Test
    fun lastTrackIsRememberedAndHistoryAndLinksStartAtTheirTrackAndTime() {
        loginGuest()
        open("a001", 3)
        playUntil { playingTrack() == "a001-04" && service.getCurrentProgress() >= 1000 }
        // Calling onStop on the update listener is what writes last_timeline, here after at least
        // 1000 of progress.
        PlayManager.mediaPlayerUpdateListener.onStop()
        val timeLine = EasyDataStore.getData("last_timeline", 0L)
        assertTrue(timeLine >= 1000)

        // The next start: the bar shows the stored track, and its play button plays it from where it stopped.
        PlayerTestSupport.reset(keepStore = true)
        // keepStore keeps the stored track and timeline, and the service starts not running, as on
        // a cold start.
        PlayerTestSupport.startService(running = false)
        val mainStart = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainStart.get()
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setTasks(listOf(ActivityManager.RunningTaskInfo().also { it.topActivity = main.componentName }))
        advance(100)
        assertEquals("迷路的小鹿", main.findViewById<TextView>(R.id.txt_cur_song).text.toString())
        main.findViewById<View>(R.id.play_pause).performClick()
        playUntil { playingTrack() == "a001-04" }
        // The bar's play button resumes at or after the stored timeline.
        assertTrue(service.getCurrentProgress() >= timeLine)
        mainStart.pause()

        // A history_end of 1 gives a start of at least 1000, the same seconds-to-milliseconds step
        // the history tap uses.
        open("a004", 0, "notification" to "History", "track_uid" to "a004-04", "history_end" to 1L, "history_duration" to 3L)
        playUntil { playingTrack() == "a004-04" }
        assertTrue(service.getCurrentProgress() >= 1000)

        // A pending link for a004 at position 4, track a004-05. Building and pausing MainActivity
        // turns it into a PlayActivity start marked DynamicLinks.
        MainActivity.intentObject = IntentObject("a004", "a004-05", 4)
        Robolectric.buildActivity(MainActivity::class.java).setup().pause()
        val link = nextStarted()
        assertEquals("DynamicLinks", link.getStringExtra("notification"))
        Robolectric.buildActivity(PlayActivity::class.java, link).setup()
        playUntil { playingTrack() == "a004-05" }
    }

    @Test
    fun playingPausingAndSkippingKeepPlayRecords() {
        loginGuest()
        val player = open("a004", 0)
        playUntil { playingTrack() == "a004-01" && service.getCurrentProgress() >= 1500 }
        player.findViewById<View>(R.id.playpausefloating).performClick()
        // Pausing after at least 1500 of progress records an end of 1 for a004-01, so the record
        // is kept in whole seconds.
        playUntil { history()["a004-01"] == 1 }
        player.findViewById<View>(R.id.playpausefloating).performClick()
        playUntil { playingTrack() == "a004-01" }
        player.tap(R.id.next)
        playUntil { playingTrack() == "a004-02" }
        // Skipping writes a record for the new track as well.
        playUntil { "a004-02" in history() }
    }

    @Test
    fun shareSendsTheTrackLinkAndTheListButtonOpensTheAlbum() {
        loginGuest()
        val player = open("a004", 2)
        playUntil { playingTrack() == "a004-03" }
        player.sheet().findViewById<View>(R.id.share_btn).performClick()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must hold the album and track titles in their brackets and an https
        // link.
        assertTrue(text.contains("《伊索寓言》") && text.contains("〈狐狸與葡萄〉") && text.contains("https://"))
        // The shared link opens the app at its launcher screen.
        val opens = Intent(Intent.ACTION_VIEW, Uri.parse(Regex("https://\\S+").find(text)!!.value)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link, resolved as a browsable VIEW intent, must resolve to SplashActivity.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(opens, 0)?.activityInfo?.name)

        player.sheet().findViewById<View>(R.id.album_btn).performClick()
        val list = nextStarted()
        assertEquals(AlbumContentActivity::class.java.name, list.component!!.className)
        assertEquals("a004", list.getStringExtra("Song_id"))
        // The album button opens AlbumContentActivity with Song_id a004 and finishes the player.
        assertTrue(player.isFinishing)
    }

    // ---- rules ----

    @Test
    fun nextAndPreviousAtAPageEdgeFollowThePlayMode() {
        // A VIP guest, so no track here is locked.
        loginGuest(vip = true)
        fun edge(mode: Int, start: Int, skip: Int, vararg expected: String) {
            // Each case restarts the player but keeps the login, then opens a004 at absolute index
            // start, which plays track start+1; for example, 9 plays a004-10.
            PlayerTestSupport.reset(keepStore = true)
            PlayerTestSupport.startService()
            val player = open("a004", start)
            playUntil { playingTrack() == "a004-%02d".format(start + 1) }
            // Opening an album sets normal mode (or repeat one, if the album asks for it).
            EasyDataStore.putData("player_mode", mode)
            // Each track played, the same one again too, gets a play code of its own.
            val code = PlayerConfigure.playingCode
            player.tap(skip)
            playUntil { playingTrack() != null && PlayerConfigure.playingCode != code }
            val track = playingTrack()!!
            assertTrue("mode $mode gave $track", track in expected)
            // currentPosition indexes the loaded list, and the entry found there must be the
            // playing track.
            assertEquals(track, PlayerConfigure.currentAlbumTrackList!![PlayerConfigure.currentPosition].track_uuid)
            // Pages hold 10 tracks. a004-11 gives (11-1)/10+1 = 2, and a004-10 gives (10-1)/10+1 =
            // 1.
            assertEquals((track.takeLast(2).toInt() - 1) / 10 + 1, PlayerConfigure.currentPage)
        }
        // Normal mode crosses page edges both ways, from 10 to 11 and from 11 back to 10.
        // Repeat-all wraps from 13 to 1 and from 1 to 13, and repeat-single replays a004-10.
        // Random may land on any of the 13 tracks.
        edge(PlayService.NORMAL_MODE, 9, R.id.next, "a004-11")
        edge(PlayService.NORMAL_MODE, 10, R.id.previous, "a004-10")
        edge(PlayService.REPEAT_ALL_MODE, 12, R.id.next, "a004-01")
        edge(PlayService.REPEAT_ALL_MODE, 0, R.id.previous, "a004-13")
        edge(PlayService.REPEAT_SINGLE_MODE, 9, R.id.next, "a004-10")
        edge(PlayService.REPEAT_RANDOM_MODE, 9, R.id.next, *Array(13) { "a004-%02d".format(it + 1) })
    }

    @Test
    fun theEndOfTheAlbumInNormalModeShowsItIsFinished() {
        loginGuest(vip = true)
        // Index 12 is a004-13, the album's last track, so normal mode runs out after it.
        open("a004", 12)
        playUntil { playingTrack() == "a004-13" }
        playUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        positive("提醒")
        assertFalse(service.mMediaPlayer!!.playWhenReady)
        // The focus given up is the one the service asked for, so other apps get theirs back.
        assertEquals(service.audioFocusChangeListener, shadowOf(app.getSystemService(AudioManager::class.java)).lastAbandonedAudioFocusListener)
    }

    @Test
    fun aTrackWithNoAlbumImageStillGetsItsNotification() {
        loginGuest()
        // The album image is cleared on every track and the list is passed as a favourite list.
        // The notification must still appear with one of the track titles.
        val tracks = runBlocking { api.getAlbumDetail("a004", 1, 10) }.albumData.tracks.onEach { it.album_image = null }
        val intent = Intent(app, PlayActivity::class.java).putExtra("position", 0)
            .putExtra("notification", "favorite_intent").putExtra("favorite_intent_list", Gson().toJson(tracks))
        Robolectric.buildActivity(PlayActivity::class.java, intent).setup()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        playUntil { notifications.allNotifications.any { n -> tracks.any { it.track_name == n.extras.getString(NotificationCompat.EXTRA_TITLE) } } }
    }

    @Test
    fun aLinkWhoseTrackCannotBeLookedUpLeavesNoSpinner() {
        loginGuest()
        // With a token the server rejects, the link's track lookup fails. The progress bar must
        // still end up GONE.
        EasyDataStore.putData("token", "expired")
        val player = open("a004", 0, "notification" to "DynamicLinks", "track_uid" to "a004-05")
        playUntil { player.findViewById<View>(R.id.llProgress_bar).visibility == View.GONE }
    }

    @Test
    fun theBarReopensTheAlbumPlayedAfterAFavouriteList() {
        loginGuest()
        // Stores a001's tracks as a custom list at position 0, then a004 is played through the
        // album path.
        LastAlbumStorage.saveCustomTracks(0, runBlocking { api.getAlbumDetail("a001", 1, 10) }.albumData.tracks)
        advance(100)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().pause()
        open("a004", 3)
        playUntil { playingTrack() == "a004-04" }
        advance(100)
        // The next start, with nothing playing: the bar reopens the album, not the favourite list.
        PlayerTestSupport.reset(keepStore = true)
        main.resume()
        advance(100)
        main.get().findViewById<View>(R.id.layout_music_bar).performClick()
        // After a reset with the store kept, tapping the bar must reopen a004, the album played
        // last, not the custom list saved before it.
        assertEquals("a004", nextStarted().getStringExtra("album_id"))
    }

    @Test
    fun sleepTimerPausesPlaybackWhenItRunsOut() {
        loginGuest()
        val player = open("a001", 0)
        playUntil { playingTrack() == "a001-01" }
        service.onStartCommand(Intent(app, PlayService::class.java).setAction(PlayService.ACTION.ACTION_START_SLEEP_COUNT)
            .putExtra("sleeptime", 1500L), 0, 1)
        advance(1700)
        assertFalse(service.mMediaPlayer!!.playWhenReady)
        assertTrue(player.findViewById<View>(R.id.img_play_clock).isShown)
        assertEquals("a001-01", PlayerConfigure.currentTrack!!.track_uuid)
    }

    @Test
    fun vipTrackWithinAPageStopsOnThePlayingTrackWhichThenResumes() {
        loginGuest()
        // Position 10 plays a004-11, the first track on page 2, so its page-relative index is 0.
        // The next track is locked for a guest.
        val player = open("a004", 10)
        playUntil { playingTrack() == "a004-11" }
        player.tap(R.id.next)
        playUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        advance(500)
        assertFalse(service.mMediaPlayer!!.isPlaying)
        assertEquals(0, PlayerConfigure.currentPosition)
        // Dismisses the dialog through button2; play then resumes a004-11 where it stopped.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button2).performClick()
        player.findViewById<View>(R.id.playpausefloating).performClick()
        playUntil { playingTrack() == "a004-11" }
    }

    @Test
    fun lastPlayedPositionIsStoredAsAnAbsoluteIndexWithItsAlbum() {
        loginGuest(vip = true)
        // Index 11 is a004-12, which sits at index 1 of page 2. The stored position must be 11,
        // the absolute index, with the album id and track name.
        open("a004", 11)
        playUntil { playingTrack() == "a004-12" }
        advance(100)
        val last = LastAlbumStorage.loadAlbum()
        assertEquals("a004", last.album_id)
        assertEquals(11, last.position)
        assertEquals("青蛙求王", last.track_name)
        assertFalse(last.isCustomTrack)
    }
}
