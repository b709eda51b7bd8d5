/*
 * The VIP purchase screen against the stand-in server and the billing stand-in: the plans with
 * their period and the store's price; unpaid, the purchase does not complete and the account stays
 * without VIP; set paid by the test, the server validates the purchase and the account becomes
 * VIP; a plan the server reports closed shows why.
 */
package gardatro.com.ilisten

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.findText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.SettingsTestSupport.newAccountHere
import gardatro.com.ilisten.kotlin.ui.Setting.Payment.PaymentActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    @After
    fun unpaid() {
        BillingClient.testPurchases = false
        BillingClient.testPurchaseMade = null
    }

    private fun PaymentActivity.shows(text: String) = window.decorView.findText(text) != null

    /** Opens the screen, waits for the plans and the account, picks the first plan and subscribes. */
    private fun buyFirstPlan(): PaymentActivity {
        val screen = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val plans = screen.findViewById<RecyclerView>(R.id.vip_recyclerview_item)
        waitUntil { plans.childCount == 3 && screen.findViewById<android.widget.TextView>(R.id.user_vip_text).text.isNotEmpty() }
        plans.getChildAt(0).findViewById<View>(R.id.vip_item).performClick()
        screen.findViewById<View>(R.id.submit_btn).performClick()
        return screen
    }

    @Test
    fun plansShowTheirPeriodAndPriceAndAnUnpaidPurchaseLeavesTheAccountWithoutVip() {
        newAccountHere()
        val screen = buyFirstPlan()
        waitUntil { screen.shows("自動續費\n月租包") && screen.shows("每年自動續費\nTWD1490.0\n可隨時取消") }
        waitUntil { screen.shows("購買未完成") }
        assertTrue(screen.shows("尚未開通VIP"))
        assertEquals(0, runBlocking { api.getUserInfo() }.profile.is_vip)
    }

    @Test
    fun paidPurchaseIsValidatedByTheServerAndMakesTheAccountVip() {
        newAccountHere()
        BillingClient.testPurchases = true
        BillingClient.testPurchaseMade = java.util.function.Consumer { TestServer.server.markPaid(it.purchaseToken, it.skus.first()) }
        val screen = buyFirstPlan()
        waitUntil { screen.shows("購買成功") && screen.findViewById<android.widget.TextView>(R.id.user_vip_text).text.startsWith("VIP 效期至") }
        assertEquals(1, runBlocking { api.getUserInfo() }.profile.is_vip)
    }

    @Test
    fun closedPlanShowsItsReason() {
        HomeTestSupport.loginGuest()
        val screen = buyFirstPlan()
        waitUntil { screen.shows("請先登入會員") }
        assertTrue(!screen.shows("購買未完成"))
    }
}
