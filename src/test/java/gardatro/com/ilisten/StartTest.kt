/*
 * The program's start: the first run through onboarding and interests to the main screen, the
 * returning start as the stored account (not logged in when no server answers), and the
 * main screen's tabs.
 */
package gardatro.com.ilisten

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.network.NetworkModule
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Splash.Init.InitActivity
import gardatro.com.ilisten.kotlin.ui.Splash.SplashActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        TestServer.start()
        // Clearing the store also drops is_first, so launching the splash screen takes the
        // first-run path unless a test stores an account.
        EasyDataStore.clearData()
        // The splash screen's log-in flag is static, so it is set back to false here and each test
        // reads only what its own start set.
        SplashActivity.logined = false
    }

    @Test
    fun firstRunGoesThroughOnboardingAndInterestsToTheMainScreen() {
        val main = AppDriver.firstRun()
        assertTrue(main is MainActivity)
        assertTrue(SplashActivity.logined)
        // The first run logs in anonymously and stores its token, and is_first becomes false so
        // the next start is a returning one.
        assertEquals("anonymous", EasyDataStore.getData("user_type", ""))
        assertTrue(EasyDataStore.getData("token", "").isNotEmpty())
        assertFalse(EasyDataStore.getData("is_first", true))
    }

    @Test
    fun interestsRefuseAnEmptyChoice() {
        val init = AppDriver.launch(InitActivity::class.java)
        // Waits for the interest grid to show rows, so the click below happens with the categories
        // loaded and none chosen.
        AppDriver.settle(5000) { init.findViewById<RecyclerView>(R.id.grid_view).childCount > 0 }
        init.findViewById<View>(R.id.floating_action_button).performClick()
        AppDriver.settle(300)
        assertTrue(AppDriver.texts(init).contains("請至少選擇一個喜歡的類別"))
        // A null from follow means no new screen opened within 500 ms: the empty choice keeps the
        // user on the interests screen.
        assertNull(AppDriver.follow(500))
    }

    @Test
    fun returningStartLogsInAsTheStoredPhoneAccount() {
        storePhoneAccount("0912000001", "password1", "password1")
        AppDriver.launch(SplashActivity::class.java)
        assertTrue(AppDriver.follow() is MainActivity)
        assertTrue(SplashActivity.logined)
        assertTrue(EasyDataStore.getData("token", "").isNotEmpty())
    }

    @Test
    fun returningStartWithAWrongPasswordShowsTheServersMessage() {
        // Registers with password1 but stores wrong-password, so the splash screen's log-in is
        // refused by the server.
        storePhoneAccount("0912000002", "password1", "wrong-password")
        AppDriver.launch(SplashActivity::class.java)
        // A failed log-in still reaches the main screen; only the flag and the server's toast show
        // that it failed.
        assertTrue(AppDriver.follow() is MainActivity)
        assertFalse(SplashActivity.logined)
        assertEquals("帳號或密碼錯誤", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun returningStartWithNoServerStillOpensTheMainScreen() {
        storePhoneAccount("0912000003", "password1", "password1")
        val saved = System.getProperty(IlistenDatabaseAPI.API_URL_PROPERTY)
        // Nothing listens on port 1, so the connection fails at once instead of waiting for a
        // timeout.
        System.setProperty(IlistenDatabaseAPI.API_URL_PROPERTY, "http://127.0.0.1:1/")
        try {
            AppDriver.launch(SplashActivity::class.java)
            assertTrue(AppDriver.follow() is MainActivity)
            assertFalse(SplashActivity.logined)
        } finally {
            System.setProperty(IlistenDatabaseAPI.API_URL_PROPERTY, saved)
        }
    }

    @Test
    fun mainScreenShowsEachTabAndBackTwiceExits() {
        val main = AppDriver.firstRun()!!
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // Each pair is a nav item and the tag of the fragment it shows; the loop ends on home so
        // every tab is left once.
        for ((item, tag) in listOf(R.id.item_mylisten to "2", R.id.item_search to "3", R.id.item_setting to "4", R.id.item_home to "1")) {
            nav.selectedItemId = item
            AppDriver.settle(300)
            // Exactly one fragment may be visible, and it must carry the tab's tag.
            val shown = (main as MainActivity).supportFragmentManager.fragments.filter { !it.isHidden }.map { it.tag }
            assertEquals(listOf(tag), shown)
        }
        // The first back press only warns and does not finish; the second one, right after it,
        // finishes the activity.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(main.isFinishing)
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    // A phone account as an earlier run left it: registered, its tags cached, its password stored.
    private fun storePhoneAccount(phone: String, password: String, stored: String) {
        val api = NetworkModule.provideFunParkService()
        runBlocking {
            api.getSnsValidation(phone)
            api.postSnsValidate(phone, TestServer.server.smsCode(phone)!!, password, "聽眾")
            // Logs in with the real password only to cache the account's tags, whatever password
            // is stored below.
            EasyDataStore.putListData("tag_data", api.userLogin(phoneLogin(phone, password)).tags)
        }
        EasyDataStore.putData("is_first", false)
        EasyDataStore.putData("user_type", "ilisten")
        EasyDataStore.putData("user_account", phone)
        EasyDataStore.putData("user_psw", stored)
    }

    private fun phoneLogin(phone: String, password: String) = JSONObject().put("account_type", "ilisten")
        .put("account", phone).put("password", password)
        .put("device", JSONObject().put("device_type", "android").put("device_id", "earlier-run"))
        .toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
