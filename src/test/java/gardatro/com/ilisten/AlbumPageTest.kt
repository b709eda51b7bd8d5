/*
 * The album page's jobs against the stand-in server: the album's details and links, following it,
 * playing a track from the list, the VIP lock and the offline download; then the track list's page
 * arithmetic, the VIP gate of the download button, and the follow button after the page is recreated
 * or a request fails.
 */
package gardatro.com.ilisten

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.findText
import gardatro.com.ilisten.HomeTestSupport.loginGuest
import gardatro.com.ilisten.HomeTestSupport.nextStarted
import gardatro.com.ilisten.HomeTestSupport.tapText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.offline.DownloadStatus
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentActivity
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentDataFragment
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentViewModel
import gardatro.com.ilisten.kotlin.ui.Home.Label.LabelActivity
import gardatro.com.ilisten.kotlin.ui.Player.PlayActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Payment.PaymentActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * The tall qualifier gives a 1600dp-high window, so more rows of a list are laid out at once.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp")
class AlbumPageTest {
    /** The album screen as a tap on the album opens it. */
    private fun albumPage(uuid: String) = Robolectric.buildActivity(AlbumContentActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), AlbumContentActivity::class.java).putExtra("Song_id", uuid)).setup()

    /**
     * A non-empty book name shows that the album detail has arrived and been bound.
     */
    private fun launchAlbum(uuid: String): AlbumContentActivity {
        val activity = albumPage(uuid).get()
        waitUntil { activity.findViewById<TextView>(R.id.tv_bookname)?.text?.isNotEmpty() == true }
        return activity
    }

    /** The album's track list tab, once its first page shows. */
    private fun trackList(uuid: String): RecyclerView {
        val activity = launchAlbum(uuid)
        // Tab 1 is the track list, the same page the song button switches to in the first test.
        activity.setPagerFragment(1)
        val rv = activity.findViewById<RecyclerView>(R.id.bookcontent_list_rv)
        // A holder at position 0 shows that the first page of tracks is bound.
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        return rv
    }

    private fun row(rv: RecyclerView, position: Int): View {
        // Scrolls again while later pages arrive: a position past the loaded rows is not reached at once,
        // and until its page is in, that position holds the loading footer rather than a track row.
        waitUntil { rv.scrollToPosition(position); rv.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.book_name) != null }
        // The wait above only ends once this holder is bound to a track row, so the !! cannot fail
        // here.
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * This fails unless the newest dialog is an AlertDialog titled as given. It then presses the
     * positive button, as a user confirming would.
     */
    private fun confirmDialog(title: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(title, dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun albumDetailShowsTheAlbumAndOpensItsLinks() {
        loginGuest()
        val activity = launchAlbum("a001")
        assertEquals("森林童話集", activity.supportActionBar!!.customView.findViewById<TextView>(R.id.center_title).text.toString())
        assertEquals("集數:12", activity.findViewById<TextView>(R.id.tv_ep).text.toString())
        assertEquals("主播:林小樹", activity.findViewById<TextView>(R.id.tv_author).text.toString())
        val page = activity.findViewById<View>(R.id.scrollView)
        page.tapText("睡前")
        // The label tap must open LabelActivity carrying the tapped label's title.
        val label = nextStarted()
        assertEquals(LabelActivity::class.java.name, label.component!!.className)
        assertEquals("睡前", label.getStringExtra("label_title"))
        // The related albums arrive after the page's own details, so the test waits for the entry
        // before tapping it.
        waitUntil { page.findText("伊索寓言") != null }
        page.tapText("伊索寓言")
        assertEquals("a004", nextStarted().getStringExtra("Song_id"))
        activity.findViewById<View>(R.id.song_btn).performClick()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.bookcontent_vp).currentItem)
    }

    @Test
    fun followButtonFollowsAndUnfollowsTheAlbum() {
        loginGuest()
        val button = launchAlbum("a004").findViewById<Button>(R.id.subscribe_btn)
        assertEquals("關注", button.text.toString())
        button.performClick()
        waitUntil { button.text.toString() == "取消關注" }
        // The server's liked list, page 1 of size 10, must hold exactly this album once the label
        // flips.
        assertEquals(listOf("a004"), runBlocking { api.getLikeAlbum(1, 10) }.data.results.map { it.album_uuid })
        button.performClick()
        waitUntil { button.text.toString() == "關注" }
        assertTrue(runBlocking { api.getLikeAlbum(1, 10) }.data.results.isEmpty())
    }

    @Test
    fun followButtonKeepsToWhatItShowsAfterRecreationAndAFailedRequest() {
        loginGuest()
        val page = albumPage("a004")
        fun button() = page.get().findViewById<Button>(R.id.subscribe_btn)
        waitUntil { button()?.text.toString() == "關注" }
        button().performClick()
        waitUntil { button().text.toString() == "取消關注" }
        // After recreation the label is read again. It must still show the followed state rather
        // than reset to 關注.
        page.recreate()
        waitUntil { button()?.text.toString() == "取消關注" }
        button().performClick()
        waitUntil { button().text.toString() == "關注" }
        assertTrue(runBlocking { api.getLikeAlbum(1, 10) }.data.results.isEmpty())
        // A request that fails (here for want of a session) changes neither the label nor the next click.
        val token = EasyDataStore.getData("token", "")
        // An unknown token makes the follow request fail. The saved token is restored afterwards.
        EasyDataStore.putData("token", "expired")
        button().performClick()
        val fragment = page.get().supportFragmentManager.fragments.first { it is AlbumContentDataFragment }
        // The test waits on the view model's status rather than the label, because the label is
        // expected not to change. ViewModelProvider on the fragment returns the instance the
        // fragment itself uses.
        waitUntil { ViewModelProvider(fragment)[AlbumContentViewModel::class.java].subscribeStatus.value is ApiState.Failure }
        assertEquals("關注", button().text.toString())
        EasyDataStore.putData("token", token)
        // This click follows the album, so the failed click did not flip the state the button acts
        // on.
        button().performClick()
        waitUntil { button().text.toString() == "取消關注" }
        assertEquals(listOf("a004"), runBlocking { api.getLikeAlbum(1, 10) }.data.results.map { it.album_uuid })
    }

    @Test
    fun tappingAPlayableTrackOpensThePlayerAtIt() {
        loginGuest()
        val cm = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ConnectivityManager::class.java)
        // The shadow reports the active network as Wi-Fi before the track list is opened.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val rv = trackList("a001")
        rv.tapText("兔子的新家")
        val play = nextStarted()
        assertEquals(PlayActivity::class.java.name, play.component!!.className)
        // Position 1 is the second row, whose track is a001-02, so the extra is the track's
        // zero-based index in the album.
        assertEquals(1, play.getIntExtra("position", -1))
        assertEquals("a001", play.getStringExtra("album_id"))
        assertEquals("a001-02", play.getStringExtra("track_uid"))
    }

    @Test
    fun lockedTrackShowsTheVipMarkAndLeadsToPayment() {
        loginGuest()
        val rv = trackList("a001")
        // Rows 9 and 10 are the last of page 1 and the first of page 2 (10 tracks per page). Row 9
        // must show no VIP mark, and row 10 must show one.
        assertEquals(View.GONE, row(rv, 9).findViewById<View>(R.id.vip_img).visibility)
        val locked = row(rv, 10)
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.vip_img).visibility)
        locked.findViewById<View>(R.id.itemLayout).performClick()
        confirmDialog("VIP會員限定曲目")
        assertEquals(PaymentActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun vipDownloadsATrackForOfflineAndDeletesIt() {
        // A VIP guest is used, because a non-VIP user gets no download button (see the last test).
        loginGuest(vip = true)
        val rv = trackList("a001")
        // Rows are redrawn as the download goes, so the button is looked up afresh each time.
        fun button() = row(rv, 10).findViewById<ImageView>(R.id.track_offline_btn)
        fun status() = runBlocking { DownloadCenter.manager.getStatusByTrackID("a001-11") }
        assertEquals(View.VISIBLE, button().visibility)
        button().performClick()
        // The dialog appears only after the click is handled, so the test waits for it before
        // confirming.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmDialog("離線下載")
        // Row 10 is track a001-11. The test waits until both the stored status and the button's
        // icon show the download completed.
        waitUntil { status() == DownloadStatus.COMPLETED && shadowOf(button().drawable).createdFromResId == R.drawable.download_done_24px }
        // A file lost outside the app (storage cleared) still lets its download be deleted.
        assertTrue(File(runBlocking { DownloadCenter.manager.getTaskByTrackID("a001-11") }!!.filePath).delete())
        button().performClick()
        // The download dialog is still the latest until the new one shows, so the test waits for
        // the delete title specifically.
        waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "刪除檔案" }
        confirmDialog("刪除檔案")
        // A null status means the download's task is gone altogether, and the button shows the
        // plain download icon again.
        waitUntil { status() == null && shadowOf(button().drawable).createdFromResId == R.drawable.download_24px }
    }

    @Test
    fun row13IsTheThirdTrackOfPage2() {
        loginGuest()
        val rv = trackList("a004")
        // Page 2 at size 10 starts at row 10, so its third track, index 2, is row 12 and has uuid
        // a004-13.
        val third = runBlocking { api.getAlbumDetail("a004", 2, 10) }.albumData.tracks[2]
        assertEquals("a004-13", third.track_uuid)
        assertEquals(third.track_name, row(rv, 12).findViewById<TextView>(R.id.book_name).text.toString())
    }

    @Test
    fun downloadButtonIsHiddenFromNonVipUsers() {
        loginGuest()
        // The button is INVISIBLE rather than GONE for a non-VIP user, so it still takes up its
        // space in the row.
        assertEquals(View.INVISIBLE, row(trackList("a001"), 0).findViewById<View>(R.id.track_offline_btn).visibility)
    }
}
