/*
 * Coupons and news for a logged-in phone account against the stand-in server: redeeming a code
 * (one the test added) and its history, the announcements with their dialog and link, and the
 * cached news list whose rows open the same dialog.
 */
package gardatro.com.ilisten

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import gardatro.com.ilisten.AccountTestSupport.click
import gardatro.com.ilisten.AccountTestSupport.forgetSnackbars
import gardatro.com.ilisten.AccountTestSupport.loginPhone
import gardatro.com.ilisten.AccountTestSupport.type
import gardatro.com.ilisten.AccountTestSupport.waitForText
import gardatro.com.ilisten.HomeTestSupport.nextStarted
import gardatro.com.ilisten.HomeTestSupport.tapText
import gardatro.com.ilisten.kotlin.ui.Setting.Coupon.CouponActivity
import gardatro.com.ilisten.kotlin.ui.Setting.News.NewsActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Runs the coupon and news screens with a phone account logged in on TestServer. Each test starts
 * from cleared stored data and a fresh login, so the news cached at that login is what the news
 * screen lists. The coupon tests type into the code field and press send, then wait for the
 * server's answer to show on screen. The announcement and news tests tap a row and inspect the
 * latest AlertDialog, which they use to check its title, its content and the intent its link
 * starts.
 */
@RunWith(RobolectricTestRunner::class)
class CouponNewsTest {

    @Before
    fun setUp() {
        TestServer.start()
        // Clearing the store first keeps a token or cached list from an earlier test out of this
        // one; the login that follows writes fresh values.
        EasyDataStore.clearData()
        forgetSnackbars()
        loginPhone()
    }

    @Test
    fun anUnknownCodeIsRefusedAndARedeemedOneJoinsTheHistory() {
        val coupons = AppDriver.launch(CouponActivity::class.java)
        coupons.type(R.id.cupon_code, "NOSUCHCODE")
        coupons.click(R.id.send_btn)
        coupons.waitForText("序號無效")
        // The server's code is typed in lowercase, so the redemption must not depend on letter
        // case; the history still shows it as TestServer holds it.
        coupons.type(R.id.cupon_code, TestServer.VIP_COUPON.lowercase())
        coupons.click(R.id.send_btn)
        coupons.waitForText("兌換成功")
        coupons.waitForText(TestServer.VIP_COUPON)
        // A successful redemption empties the code field.
        assertEquals("", coupons.findViewById<TextView>(R.id.cupon_code).text.toString())
        // Only the redeemed code is listed, so the refused NOSUCHCODE is not in the history.
        assertEquals(1, coupons.findViewById<RecyclerView>(R.id.cupon_recycleview).adapter!!.itemCount)
    }

    @Test
    fun anAnnouncementOpensItsDialogAndItsLink() {
        val coupons = AppDriver.launch(CouponActivity::class.java)
        // Page 1 of the coupon pager holds the announcements.
        coupons.findViewById<ViewPager>(R.id.coupon_view_pager).currentItem = 1
        coupons.waitForText("新會員禮")
        coupons.window.decorView.tapText("新會員禮")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("新會員禮", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        val link = dialog.findViewById<TextView>(R.id.dialog_link)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java)[0].onClick(link)
        val opened = nextStarted()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(link.text.toString()), opened.data)
    }

    @Test
    fun newsListsWhatTheLoginCachedAndARowOpensItsText() {
        val news = AppDriver.launch(NewsActivity::class.java)
        news.waitForText("新專輯上架")
        news.waitForText("系統維護公告")
        // Exactly two news items, both cached by the login in setUp.
        assertEquals(2, news.findViewById<RecyclerView>(R.id.news_recyclerview_item).adapter!!.itemCount)
        news.window.decorView.tapText("系統維護公告")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("系統維護公告", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        // The dialog shows the item's full content, which contains this date.
        assertTrue("5/20" in dialog.findViewById<TextView>(R.id.dialog_content).text)
    }
}
