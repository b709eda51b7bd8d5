/*
 * The My Listen tab of the started app against the stand-in server: listening history, favourite
 * tracks, followed albums, and offline downloads played and deleted with the server stopped.
 */
package gardatro.com.ilisten

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.findText
import gardatro.com.ilisten.HomeTestSupport.loginGuest
import gardatro.com.ilisten.HomeTestSupport.nextStarted
import gardatro.com.ilisten.HomeTestSupport.tapText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.network.NetworkModule
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.offline.DownloadStatus
import gardatro.com.ilisten.kotlin.service.PlayService
import gardatro.com.ilisten.kotlin.ui.History.MyListenFragment
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayerConfigure
import gardatro.com.ilisten.kotlin.ui.Setting.Payment.PaymentActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/**
 * Runs every test under Robolectric on a tall screen, with audio and transport-control shadows.
 * Each test logs in, seeds server state through api, then builds MainActivity through openPage and
 * checks the Intents the app starts. Because openPage assigns main and startPlayer uses it,
 * openPage must run before startPlayer.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp", shadows = [ShadowPacedAudioTrack::class, ShadowTransportControls::class])
class MyListenTest {
    /**
     * Holds the controller of the MainActivity most recently built by openPage. startPlayer pauses
     * and stops it, and the offline test restarts it, so reading it before any openPage call
     * throws for an uninitialised lateinit.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** A fresh player, on Wi-Fi, so taps play without the mobile-data question. */
    @Before
    fun setUp() {
        PlayerTestSupport.reset()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The capabilities start empty and get only the Wi-Fi transport, then are attached to
        // whichever network is currently active.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }

    @After
    fun tearDown() = PlayerTestSupport.reset()

    @Test
    fun historyPullReloadsAndTapResumesPlaybackAtSavedPoint() {
        loginGuest()
        // Seeds one history record before the page opens. The later assertion of history_end 2
        // ties back to the last argument here, and the test expects a resume point of at least
        // 2000 from it.
        runBlocking { api.start_track_record("a001-02", "p1", "2") }
        val page = openPage(0)
        // The first record must be on screen before the second is written, so the second title can
        // only appear through the refresh that pull triggers.
        waitUntil { page.findText("兔子的新家") != null }
        runBlocking { api.start_track_record("a002-01", "p2", "0") }
        pull(page)
        waitUntil { page.findText("桃園三結義") != null }

        // Tapping the history row starts PlayActivity. The asserted extras carry the album, the
        // track and the saved end point taken from the record seeded above.
        page.tapText("兔子的新家")
        val intent = nextStarted()
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertEquals("History", intent.getStringExtra("notification"))
        assertEquals("a001", intent.getStringExtra("album_id"))
        assertEquals("a001-02", intent.getStringExtra("track_uid"))
        assertEquals(2L, intent.getLongExtra("history_end", -1))
        assertEquals(3L, intent.getLongExtra("history_duration", -1))
        // Playback picks up the track at the second it was left.
        val service = startPlayer(intent)
        PlayerTestSupport.playUntil { PlayerTestSupport.playingTrack() == "a001-02" }
        // A saved end of 2 must give progress of at least 2000, so the saved seconds are turned
        // into the player's millisecond position.
        assertTrue(service.getCurrentProgress() >= 2000)
    }

    @Test
    fun favouriteTapPlaysWholeListOnceAndLockedTrackLeadsToPayment() {
        loginGuest()
        runBlocking { listOf("a001-02", "a001-04", "a001-11").forEach { api.setLikeTrack(it) } }
        val page = openPage(1)
        // Waits on the adapter count because the likes load asynchronously after the page opens.
        waitUntil { page.list().adapter!!.itemCount == 3 }

        // The newest like, a001-11, is locked for a guest.
        page.tapText("月亮的秘密")
        // The locked track opens a dialog, and its positive button (button1) is what leads to
        // PaymentActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertEquals(PaymentActivity::class.java.name, nextStarted().component!!.className)

        // Each tap opens the player once, not again for an earlier tap.
        repeat(2) {
            page.tapText("迷路的小鹿")
            val intent = nextStarted()
            assertEquals("favorite_intent", intent.getStringExtra("notification"))
            // Position 1 is the tapped row's index in the newest-first list: a001-11 is 0 and
            // a001-04 is 1.
            assertEquals(1, intent.getIntExtra("position", -1))
            val list: List<AlbumTrack> = Gson().fromJson(intent.getStringExtra("favorite_intent_list"),
                object : TypeToken<List<AlbumTrack>>() {}.type)
            assertEquals(listOf("a001-11", "a001-04", "a001-02"), list.map { it.track_uuid })
        }
        // nextStarted consumed each start above, so nothing further may be queued once requests
        // have settled; a second start left over from the first tap would fail here.
        settle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun followedAlbumTapOpensAlbumPage() {
        loginGuest()
        runBlocking { api.setLikeAlbum("a002") }
        // Page 2 lists followed albums, and the album page receives the album id in the Song_id
        // extra.
        openPage(2).tapText("三國演義選讀")
        val intent = nextStarted()
        assertEquals(AlbumContentActivity::class.java.name, intent.component!!.className)
        assertEquals("a002", intent.getStringExtra("Song_id"))
    }

    @Test
    fun offlineDownloadPlaysWithServerStoppedAndCanBeDeleted() {
        // The app holds what a login caches; the track is downloaded from a server of this
        // test's own, which is then stopped.
        loginGuest()
        // The track is fetched from a server of this test's own. The stopped flag and the saved
        // property values let the finally block tidy up on any exit.
        val own = StubServer.start()
        var stopped = false
        val saved = listOf(IlistenDatabaseAPI.API_URL_PROPERTY, IlistenDatabaseAPI.PLAY_URL_PROPERTY)
            .associateWith { System.getProperty(it) }
        // These properties are set before provideFunParkService is called, so the service built on
        // the next line points at own.url.
        System.setProperty(IlistenDatabaseAPI.API_URL_PROPERTY, own.url)
        System.setProperty(IlistenDatabaseAPI.PLAY_URL_PROPERTY, own.url + "play/")
        try {
            val ownApi = NetworkModule.provideFunParkService()
            // An anonymous login with a random device id gives a fresh token for this server,
            // which is stored where the app reads it.
            val body = """{"account_type":"anonymous","device":{"device_id":"${UUID.randomUUID()}"}}"""
                .toRequestBody("application/json".toMediaType())
            EasyDataStore.putData("token", runBlocking { ownApi.userLogin(body) }.token.token)
            // Fetches album a003, page 1 with up to 10 tracks, takes its first track, resolves the
            // playable URL and queues the download into the offline directory.
            val album = runBlocking { ownApi.getAlbumDetail("a003", 1, 10) }.albumData
            val track = album.tracks[0]
            val url = runBlocking { ownApi.getSongUrlWithToken(track.track_url) }.url
            DownloadCenter.manager.enqueue(album, track, url, DownloadCenter.offlineFileDir.path)
            // Polls the download status until it reaches COMPLETED. Only then is the server
            // stopped, so playback below has to come from the local file.
            waitUntil { runBlocking { DownloadCenter.manager.getStatusByTrackID(track.track_uuid) } == DownloadStatus.COMPLETED }
            own.stop()
            stopped = true

            val page = openPage(3)
            page.tapText(track.track_name)
            val intent = nextStarted()
            assertEquals("offline_intent", intent.getStringExtra("notification"))
            // Only one track was downloaded, so the tapped row is position 0.
            assertEquals(0, intent.getIntExtra("position", -1))
            assertTrue(intent.getStringExtra("offline_intent_list")!!.contains(track.track_uuid))
            // The stored file's path is captured now, because the delete at the end must remove
            // this exact file.
            val file = File(runBlocking { DownloadCenter.manager.getTaskByTrackID(track.track_uuid) }!!.filePath)
            // What plays is the stored file decrypted, a WAV, not the stored bytes.
            val service = startPlayer(intent)
            val played = File(service.mMediaPlayer!!.currentMediaItem!!.localConfiguration!!.uri.path!!)
            // Bytes 8 to 11 of a RIFF WAV header spell WAVE. The check also requires that the
            // played file is not the stored one.
            assertTrue(played != file && played.readBytes().copyOfRange(8, 12).contentEquals("WAVE".toByteArray()))
            // Repeat-all goes on from the last downloaded track to the first.
            EasyDataStore.putData("player_mode", PlayService.REPEAT_ALL_MODE)
            service.skipToNext()
            // With a single downloaded track, repeat-all wraps from the last track straight back
            // to position 0.
            waitUntil { PlayerConfigure.currentPosition == 0 && service.mMediaPlayer!!.playWhenReady }

            // startPlayer paused and stopped main, so it is restarted and resumed before the page
            // is used again.
            main.restart().resume()
            var row: View = page.findText(track.track_name)!!
            // Climbs from the title text up to the first long-clickable ancestor, which is the row
            // that carries the delete handler.
            while (!row.isLongClickable) row = row.parent as View
            row.performLongClick()
            // Confirms the delete dialog through its positive button.
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
            waitUntil { page.list().adapter!!.itemCount == 0 }
            assertFalse(file.exists())
            // After deletion the list, the file and the stored download tasks must all be empty.
            assertTrue(runBlocking { DownloadCenter.manager.getAllTasksFlow().first() }.isEmpty())
        } finally {
            // Stops the server only if the try block had not already done so, then puts each saved
            // property back or clears it when it had no value.
            if (!stopped) own.stop()
            saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        }
    }

    /** Leaves the tab for the player the intent opens; returns its service once it has a track loaded. */
    private fun startPlayer(intent: Intent): PlayService {
        // The service starts first, and main is paused and stopped as if the user left the tab.
        // The method waits until ExoPlayer has a media item with a local configuration, so callers
        // can read its URI and progress.
        val service = PlayerTestSupport.startService()
        main.pause().stop()
        Robolectric.buildActivity(PlayActivity::class.java, intent).setup()
        waitUntil { service.mMediaPlayer?.currentMediaItem?.localConfiguration != null }
        return service
    }

    /** The started app's My Listen tab, turned to one of its four pages. */
    private fun openPage(index: Int): View {
        // Builds a new MainActivity on every call and keeps its controller in main.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.item_mylisten
        val tab = main.get().supportFragmentManager.fragments.first { it is MyListenFragment }
        tab.requireView().findViewById<ViewPager>(R.id.ilisten_view_pager).currentItem = index
        settle()
        // Returns the first resumed child fragment's view, taken to be the page the pager was just
        // turned to.
        return tab.childFragmentManager.fragments.first { it.isResumed }.requireView()
    }

    /**
     * History, favourite and followed pages are found by the first id; the offline page falls back
     * to offline_list.
     */
    private fun View.list(): RecyclerView =
        findViewById(R.id.ilisten_list_recycler_view) ?: findViewById(R.id.offline_list)

    /** What a pull-down ends in: the refresh layout's listener. */
    private fun pull(page: View) {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // which is the same call a finished pull would make, without simulating touch.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(page) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Lets requests in flight answer and their results reach the screen. */
    private fun settle() = AppDriver.settle(500)
}
