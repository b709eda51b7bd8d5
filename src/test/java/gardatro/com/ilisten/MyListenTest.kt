/*
 * The My Listen tab of the started app against the stand-in server: listening history, favourite
 * tracks, followed albums, and offline downloads played and deleted with the server stopped.
 */
package gardatro.com.ilisten

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.network.NetworkModule
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.offline.DownloadStatus
import gardatro.com.ilisten.kotlin.ui.History.FavoriteListFragment
import gardatro.com.ilisten.kotlin.ui.History.FollowAlbumsFragment
import gardatro.com.ilisten.kotlin.ui.History.MyListenFragment
import gardatro.com.ilisten.kotlin.ui.History.OfflineListFragment
import gardatro.com.ilisten.kotlin.ui.History.PlayRecordFragment
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MyListenTest {
    private lateinit var api: IlistenDatabaseAPI.FunParkService

    @Before
    fun setUp() {
        TestServer.start()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        login()
    }

    /** A new guest for each test, its token stored where the app reads it. */
    private fun login() {
        api = NetworkModule.provideFunParkService()
        val body = """{"account_type":"anonymous","device":{"device_id":"${UUID.randomUUID()}"}}"""
            .toRequestBody("application/json".toMediaType())
        EasyDataStore.putData("token", runBlocking { api.userLogin(body) }.token.token)
    }

    @Test
    fun historyTapOpensPlayerAtSavedPointAndPullReloads() {
        runBlocking { api.start_track_record("a001-03", "p1", "1") }
        val main = openMyListen()
        val rows = page<PlayRecordFragment>(main, 0).list()
        waitFor { rows.adapter!!.itemCount == 1 }
        assertEquals("松鼠存糧", rows.text(0, R.id.book_name))

        rows.click(0, R.id.layout_album)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertEquals("History", intent.getStringExtra("notification"))
        assertEquals("a001", intent.getStringExtra("album_id"))
        assertEquals("a001-03", intent.getStringExtra("track_uid"))
        assertEquals(1L, intent.getLongExtra("history_end", -1))
        assertEquals(2L, intent.getLongExtra("history_duration", -1))

        runBlocking { api.start_track_record("a002-01", "p2", "0") }
        pull(page<PlayRecordFragment>(main, 0).requireView())
        waitFor { rows.adapter!!.itemCount == 2 }
    }

    @Test
    fun favouriteTapPlaysWholeListOnceAndLockedTrackLeadsToPayment() {
        runBlocking { listOf("a001-02", "a001-04", "a001-11").forEach { api.setLikeTrack(it) } }
        val main = openMyListen()
        val rows = page<FavoriteListFragment>(main, 1).list()
        waitFor { rows.adapter!!.itemCount == 3 }

        // Newest like first: a001-11 is locked for a guest.
        rows.click(0, R.id.layout_album)
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A second tap must not also replay the first tap's result.
        repeat(2) {
            rows.click(1, R.id.layout_album)
            val intent = waitForStart(main)
            assertEquals("favorite_intent", intent.getStringExtra("notification"))
            assertEquals(1, intent.getIntExtra("position", -1))
            val list: List<AlbumTrack> = Gson().fromJson(intent.getStringExtra("favorite_intent_list"),
                object : TypeToken<List<AlbumTrack>>() {}.type)
            assertEquals(listOf("a001-11", "a001-04", "a001-02"), list.map { it.track_uuid })
        }
        settle()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun followedAlbumTapOpensAlbumPage() {
        runBlocking { api.setLikeAlbum("a002") }
        val main = openMyListen()
        val rows = page<FollowAlbumsFragment>(main, 2).list()
        waitFor { rows.adapter!!.itemCount == 1 }
        assertEquals("三國演義選讀", rows.text(0, R.id.book_name))

        rows.click(0, R.id.itemLayout)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AlbumContentActivity::class.java.name, intent.component!!.className)
        assertEquals("a002", intent.getStringExtra("Song_id"))
    }

    @Test
    fun offlineDownloadPlaysWithServerStoppedAndCanBeDeleted() {
        // The track is downloaded from a server of its own, which is then stopped.
        val own = StubServer.start()
        var stopped = false
        val saved = listOf(IlistenDatabaseAPI.API_URL_PROPERTY, IlistenDatabaseAPI.PLAY_URL_PROPERTY)
            .associateWith { System.getProperty(it) }
        System.setProperty(IlistenDatabaseAPI.API_URL_PROPERTY, own.url)
        System.setProperty(IlistenDatabaseAPI.PLAY_URL_PROPERTY, own.url + "play/")
        try {
            login()
            val album = runBlocking { api.getAlbumDetail("a003") }.albumData
            val track = album.tracks[0]
            val url = runBlocking { api.getSongUrlWithToken(track.track_url) }.url
            DownloadCenter.manager.enqueue(album, track, url, DownloadCenter.offlineFileDir.path)
            waitFor { runBlocking { DownloadCenter.manager.getStatusByTrackID(track.track_uuid) } == DownloadStatus.COMPLETED }
            own.stop()
            stopped = true

            val main = openMyListen()
            val rows = page<OfflineListFragment>(main, 3).list()
            waitFor { rows.adapter!!.itemCount == 1 }
            rows.click(0, R.id.layout_album)
            val intent = shadowOf(main).nextStartedActivity
            assertEquals("offline_intent", intent.getStringExtra("notification"))
            assertTrue(intent.getStringExtra("offline_intent_list")!!.contains(track.track_uuid))
            playOffline(intent, track.track_uuid)

            val file = File(runBlocking { DownloadCenter.manager.getTaskByTrackID(track.track_uuid) }!!.filePath)
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_album).performLongClick()
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
            waitFor { rows.adapter!!.itemCount == 0 }
            assertFalse(file.exists())
            assertTrue(runBlocking { DownloadCenter.manager.getAllTasksFlow().first() }.isEmpty())
        } finally {
            if (!stopped) own.stop()
            saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        }
    }

    /** Opens the intent's player and waits for the stored file to be playing. */
    private fun playOffline(intent: Intent, trackUuid: String) {
        Robolectric.buildActivity(PlayActivity::class.java, intent).setup()
        waitFor { kotlin.runCatching { gardatro.com.ilisten.kotlin.ui.Player.PlayerConfigure.currentTrack?.track_uuid }.getOrNull() == trackUuid }
    }

    // ---- driving the tab ----

    private fun openMyListen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.item_mylisten
        idle()
        return main
    }

    private inline fun <reified F : Fragment> page(main: MainActivity, index: Int): F {
        val tab = main.supportFragmentManager.fragments.first { it is MyListenFragment }
        tab.requireView().findViewById<ViewPager>(R.id.ilisten_view_pager).currentItem = index
        idle()
        return tab.childFragmentManager.fragments.first { it is F } as F
    }

    private fun Fragment.list(): RecyclerView =
        requireView().findViewById(if (this is OfflineListFragment) R.id.offline_list else R.id.ilisten_list_recycler_view)

    private fun RecyclerView.text(position: Int, id: Int): String =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.widget.TextView>(id).text.toString()

    private fun RecyclerView.click(position: Int, id: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        idle()
    }

    /** What a pull-down gesture ends in: the layout's refresh listener. */
    private fun pull(root: View) {
        val sfl = root as SwipeRefreshLayout
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(sfl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun waitForStart(main: MainActivity): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets requests in flight answer and their results reach the screen. */
    private fun settle() = repeat(25) { idle(); Thread.sleep(20) }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
