/*
 * The Settings tab and the account settings of the started app against the stand-in server: the
 * tab's rows and reload, feedback mail, about, account settings, log out, linked accounts, account
 * deletion, devices, password change and listening preferences.
 */
package gardatro.com.ilisten

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import gardatro.com.ilisten.AccountTestSupport.click
import gardatro.com.ilisten.AccountTestSupport.type
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.findText
import gardatro.com.ilisten.HomeTestSupport.nextStarted
import gardatro.com.ilisten.HomeTestSupport.tapText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.SettingsTestSupport.answer
import gardatro.com.ilisten.SettingsTestSupport.launch
import gardatro.com.ilisten.SettingsTestSupport.logInHere
import gardatro.com.ilisten.SettingsTestSupport.login
import gardatro.com.ilisten.SettingsTestSupport.newAccountHere
import gardatro.com.ilisten.SettingsTestSupport.openSettingsTab
import gardatro.com.ilisten.kotlin.ui.AccountSetting.AccountManager.AccountManagerActivity
import gardatro.com.ilisten.kotlin.ui.AccountSetting.Devices.DevicesActivity
import gardatro.com.ilisten.kotlin.ui.AccountSetting.Favorite.FavoriteActivity
import gardatro.com.ilisten.kotlin.ui.AccountSetting.Favorite.FavoriteCategoryActivity
import gardatro.com.ilisten.kotlin.ui.AccountSetting.SettingActivity
import gardatro.com.ilisten.kotlin.ui.AccountSetting.SettingPsw.ChangePswActivity
import gardatro.com.ilisten.kotlin.ui.Setting.AboutUs.AboutUsActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Coupon.CouponActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Login.RegisterActivity
import gardatro.com.ilisten.kotlin.ui.Setting.SettingFragment
import gardatro.com.ilisten.kotlin.ui.WebView.WebViewActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.SFEvent
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Exercises the Settings tab and the account screens reached from it. Each test begins from a new
 * account, a registered phone or a guest made through the support objects. A screen the app starts
 * is read with nextStarted and built with launch. Once that screen finishes, answer is called with
 * it, the request and the screen that asked, so a chain of screens runs one step at a time. Views
 * are found and tapped by the text they show. Results are checked on screen and, through
 * api.reloadData or login, against what the server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SettingsTest {

    /**
     * True when any view under the window's decor view shows the text, as findText reports.
     */
    private fun Activity.shows(text: String) = window.decorView.findText(text) != null

    private fun Activity.tap(text: String) = window.decorView.tapText(text)

    /**
     * Builds the activity and runs it through setup, without an intent from the app, for screens a
     * test opens directly.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /**
     * Expects the latest dialog to be an androidx AlertDialog, and the cast throws if it is not.
     * It then presses the positive button.
     */
    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The linked/unlinked mark of the linked-accounts row named name. */
    private fun AccountManagerActivity.mark(name: String): String {
        // Takes the parent of the view showing the name as the row, so the name and binding_txt
        // must share that parent. The !! throws if the name is not on screen.
        val row = findViewById<RecyclerView>(R.id.acc_recyclerview_item).findText(name)!!.parent as View
        return row.findViewById<android.widget.TextView>(R.id.binding_txt).text.toString()
    }

    @Test
    fun tabShowsTheAccountAndReloadsWhenACouponIsRedeemed() {
        newAccountHere()
        val main = openSettingsTab()
        assertTrue(main.shows("聽友") && main.shows("個人資料") && main.shows("立即開通VIP") && main.shows("APP版本號 ： 2.9.1"))

        main.tap("優惠券")
        val request = nextStarted()
        val coupons = launch<CouponActivity>(request)
        coupons.type(R.id.cupon_code, TestServer.VIP_COUPON)
        coupons.click(R.id.send_btn)
        // The coupon screen sets RESULT_OK once the server accepts the code; only then is its
        // result handed back to the main screen.
        waitUntil { shadowOf(coupons).resultCode == Activity.RESULT_OK }
        answer(coupons, request, main)
        waitUntil { main.shows("已開通") }

        // A reload that fails still hides the spinner; once the tab's view is gone, an event reaches nothing.
        val tab = main.supportFragmentManager.fragments.first { it is SettingFragment }
        // The token is replaced before the event is posted, so the reload that the event starts
        // runs with this token.
        EasyDataStore.putData("token", "expired")
        SFEvent.post("UserData", "UserUpdate")
        waitUntil { tab.requireView().findViewById<View>(R.id.llProgress_bar).visibility == View.GONE }
        // commitNow removes the fragment at once, so the second post runs with no view present;
        // the test passes as long as that post throws nothing.
        main.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        SFEvent.post("UserData", "UserUpdate")
    }

    @Test
    fun contactRowSendsTheFeedbackMailThroughTheChooser() {
        // The user number from the new account's profile must appear in the mail body checked
        // below.
        val water = newAccountHere().profile.water_num
        openSettingsTab().tap("聯絡客服")
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The older, deprecated getParcelableExtra form is used here; it takes the mail intent
        // that the chooser wraps.
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("用戶號碼：$water"))
    }

    @Test
    fun aboutRowOpensTheAboutScreenWhosePagesOpenInTheWebView() {
        newAccountHere()
        openSettingsTab().tap("關於我們")
        val about = launch<AboutUsActivity>(nextStarted())
        assertTrue(about.shows("版本") && about.shows("會員服務條款"))
        about.tap("隱私權政策")
        val page = nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.app-site.example/privacy", page.getStringExtra("url"))
    }

    @Test
    fun accountSettingsListItsRowsAndKeepTheNetworkSwitch() {
        newAccountHere()
        openSettingsTab().tap("帳號設定")
        val settings = launch<SettingActivity>(nextStarted())
        // All six rows and labels must be shown, including the device limit of 3.
        assertTrue(listOf("帳號綁定", "裝置管理", "上限 3 台", "修改密碼", "收聽偏好", "允許使用行動網路").all { settings.shows(it) })

        (settings.window.decorView.findText("允許使用行動網路")!!.parent as View).findViewById<Switch>(R.id.switch_network).performClick()
        assertEquals(true, EasyDataStore.getData("switch_wifi_status", false))
        val list = settings.findViewById<ListView>(R.id.system_list)
        // The list item at position 1 must open the linked-accounts screen.
        list.performItemClick(null, 1, 1)
        assertEquals(AccountManagerActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun logOutReturnsTheTabToAGuestSession() {
        newAccountHere()
        val main = openSettingsTab()
        main.tap("帳號設定")
        val request = nextStarted()
        val settings = launch<SettingActivity>(request)
        settings.findViewById<View>(R.id.loginout).performClick()
        waitUntil { settings.isFinishing }
        answer(settings, request, main)
        waitUntil { main.shows("登入 / 註冊") && main.shows("新用戶登入可領7天VIP") }
        assertEquals("anonymous", EasyDataStore.getData("user_type", ""))
        // After the log out, the profile that api reloads has no account.
        assertTrue(runBlocking { api.reloadData() }.profile.account.isNullOrEmpty())
    }

    @Test
    fun appleAccountLinksAndUnlinksThroughTheSignInStandIn() {
        newAccountHere()
        // The property's value is read as an Apple id and a mail, joined by a comma. The random
        // UUID gives each run its own id, and the mail part is what the server must record as
        // apple_account.
        System.setProperty(FirebaseAuth.APPLE_ACCOUNT_PROPERTY, "apple-${UUID.randomUUID()},me@mail.example")
        val accounts = open(AccountManagerActivity::class.java)
        // The five rows must be laid out before the tests read their marks.
        waitUntil { accounts.findViewById<RecyclerView>(R.id.acc_recyclerview_item).childCount == 5 }
        assertEquals("已綁定", accounts.mark("手機"))
        assertEquals("未綁定", accounts.mark("Apple"))

        accounts.tap("Apple")
        waitUntil { accounts.mark("Apple") == "已綁定" }
        assertEquals("me@mail.example", runBlocking { api.reloadData() }.profile.apple_account)

        accounts.tap("Apple")
        // Unlinking asks for confirmation, and the link is removed only after the positive button
        // is pressed.
        confirmDialog()
        waitUntil { accounts.mark("Apple") == "未綁定" }
        assertEquals(null, runBlocking { api.reloadData() }.profile.apple_id)
        System.clearProperty(FirebaseAuth.APPLE_ACCOUNT_PROPERTY)
    }

    @Test
    fun unlinkedMobileOpensRegistrationWhichClosesTheScreenWhenDone() {
        HomeTestSupport.loginGuest()
        val accounts = open(AccountManagerActivity::class.java)
        waitUntil { accounts.findViewById<RecyclerView>(R.id.acc_recyclerview_item).childCount == 5 }
        accounts.tap("手機")
        val request = nextStarted()
        val register = launch<RegisterActivity>(request)
        val phone = AccountTestSupport.newPhone()
        register.type(R.id.register_accountEdit, phone)
        register.click(R.id.register_snsbtn)
        // The server records an SMS code for the phone number; the test waits for it and types it
        // back, as a person would.
        waitUntil { TestServer.server.smsCode(phone) != null }
        register.type(R.id.register_codeEdit, TestServer.server.smsCode(phone)!!)
        register.type(R.id.register_passwordEdit, "password1")
        register.type(R.id.register_repeatpswEdit, "password1")
        register.click(R.id.register_btn)
        waitUntil { register.isFinishing }
        answer(register, request, accounts)
        // Once registration finishes and its result is handed back, the accounts screen closes
        // itself with RESULT_OK.
        assertTrue(accounts.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).resultCode)
    }

    @Test
    fun deletingTheAccountReturnsTheAppToAGuestSession() {
        val phone = AccountTestSupport.registerPhone("password1")
        logInHere(phone)
        val main = openSettingsTab()
        main.tap("帳號設定")
        val settings = launch<SettingActivity>(nextStarted())
        val accounts = open(AccountManagerActivity::class.java)
        waitUntil { accounts.findViewById<RecyclerView>(R.id.acc_recyclerview_item).childCount == 5 }
        accounts.tap("刪除帳號")
        confirmDialog()
        // Deleting the account closes the account screen and the settings screen, and the tab
        // returns to its guest view.
        waitUntil { accounts.isFinishing && settings.isFinishing && main.shows("登入 / 註冊") }
        assertEquals("anonymous", EasyDataStore.getData("user_type", ""))
        // A login with the deleted account's old password now returns code -1.
        assertEquals(-1, login(phone, "password1", "x").code)
    }

    @Test
    fun devicesListMarksThisOneAndDeletesAnotherFromItsSwipeMenu() {
        val phone = AccountTestSupport.registerPhone("password1")
        // A login under the other-device name first makes the account have two devices when this
        // device logs in.
        login(phone, "password1", "other-device")
        logInHere(phone)
        val devices = open(DevicesActivity::class.java)
        val list = devices.findViewById<RecyclerView>(R.id.device_recyclerview_item)
        // Waits for both device rows and for exactly one of them to carry the current-device mark.
        waitUntil { list.childCount == 2 && (0 until 2).count { list.getChildAt(it).findViewById<View>(R.id.device_now).isVisible } == 1 }
        // Climbs the parents of the row's text until it reaches the SwipeMenuLayout that holds
        // that row.
        val other = generateSequence<View>(list.findText("裝置 other-device")) { it.parent as? View }
            .first { it is SwipeMenuLayout } as SwipeMenuLayout
        assertEquals(View.INVISIBLE, other.findViewById<View>(R.id.device_now).visibility)

        other.performClick()
        // Running the main looper for 1 s lets the menu's opening scroll run to its end.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        other.computeScroll() // what a drawn frame does: moves the row to where its opening ended
        assertTrue(other.isRightMenuOpen)
        devices.tap("刪除")
        waitUntil { list.childCount == 1 }
        // The server now lists one device, the one this test is running on.
        assertEquals(1, runBlocking { api.reloadData() }.devices.size)
    }

    @Test
    fun passwordChangeShowsTheServersRefusalThenChangesIt() {
        val phone = AccountTestSupport.registerPhone("password1")
        logInHere(phone)
        val screen = open(ChangePswActivity::class.java)
        // Fills all three password fields and submits them; only the old password changes between
        // the two calls.
        fun send(old: String) {
            screen.type(R.id.old_pswEdit, old)
            screen.type(R.id.new_psw, "password2")
            screen.type(R.id.repeat_psw, "password2")
            screen.click(R.id.summit_btn)
        }
        send("wrong-password")
        waitUntil { screen.shows("舊密碼錯誤") }
        send("password1")
        waitUntil { screen.isFinishing }
        // After the change, the new password logs in with code 0 and is the one kept in
        // EasyDataStore.
        assertEquals(0, login(phone, "password2", "y").code)
        assertEquals("password2", EasyDataStore.getData("user_psw", ""))
    }

    @Test
    fun preferencesSaveTheAgeGroupAndTheChosenCategories() {
        newAccountHere()
        val ages = open(FavoriteActivity::class.java)
        ages.tap("23-40歲")
        ages.findViewById<View>(R.id.age_fab).performClick()
        val request = nextStarted()
        assertEquals("23-40歲", request.getStringExtra("age_select"))
        val categories = launch<FavoriteCategoryActivity>(request)
        val grid = categories.findViewById<RecyclerView>(R.id.grid_view)
        // Waits until at least two category cells exist, because the next lines tap the first two.
        waitUntil { grid.childCount >= 2 }
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        categories.findViewById<View>(R.id.floating_action_button).performClick()
        waitUntil { categories.isFinishing }
        val profile = runBlocking { api.reloadData() }.profile
        // The two tapped categories and the age group picked on the first screen are all saved on
        // the server.
        assertEquals(2, profile.sub_categories.size)
        assertEquals(listOf("23-40歲"), profile.user_tag)
        answer(categories, request, ages)
        // Handing back the categories screen's result closes the age screen too.
        assertTrue(ages.isFinishing)
    }
}
