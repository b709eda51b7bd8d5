/*
 * Logging in and registering from the log-in choice screen against the stand-in server: phone
 * account, forgotten password, registration, CHT web login, Google, Facebook and Apple, each
 * followed by the messaging token the app sends.
 */
package gardatro.com.ilisten

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Base64
import android.webkit.WebView
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import gardatro.com.ilisten.AccountTestSupport.click
import gardatro.com.ilisten.AccountTestSupport.forgetSnackbars
import gardatro.com.ilisten.AccountTestSupport.newPhone
import gardatro.com.ilisten.AccountTestSupport.receiveResultOf
import gardatro.com.ilisten.AccountTestSupport.registerPhone
import gardatro.com.ilisten.AccountTestSupport.startedForResult
import gardatro.com.ilisten.AccountTestSupport.type
import gardatro.com.ilisten.AccountTestSupport.waitForText
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.nextStarted
import gardatro.com.ilisten.HomeTestSupport.tapText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Login.ChtLoginActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Login.ForgetPswActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Login.IlistenLoginActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Login.MultiLoginActivity
import gardatro.com.ilisten.kotlin.ui.Setting.Login.RegisterActivity
import gardatro.com.ilisten.kotlin.ui.WebView.WebViewActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.net.URL
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Drives the log-in choice screen, MultiLoginActivity, through each way of logging in, against
 * TestServer. Each test opens the choice screen, starts a login method and hands the started
 * activity's result back to the choice screen, as the system would. assertLoggedIn then waits for
 * the choice screen to finish with RESULT_OK and checks the stored account type and the stored
 * messaging token. Phone accounts are registered through helpers, and SMS codes are read straight
 * from the server. The Google and Facebook sign-ins are answered with constructed result intents,
 * and the Apple account comes from a system property. The refusal tests check field errors and
 * server messages, and that the screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Set by openChoice or taken from the activity that Settings starts for a result;
     * assertLoggedIn reads whichever one is current.
     */
    private lateinit var choice: Activity

    @Before
    fun setUp() {
        TestServer.start()
        EasyDataStore.clearData()
        forgetSnackbars()
        // Signing out keeps a Firebase session left by an earlier test from logging the Google or
        // Apple flows in.
        FirebaseAuth.getInstance().signOut()
    }

    private fun openChoice() {
        choice = AppDriver.launch(MultiLoginActivity::class.java)
    }

    /**
     * The choice screen closed as logged in with this account type; it closes only once the
     * server has taken the messaging token, which the app also keeps.
     */
    private fun assertLoggedIn(type: String) {
        // The choice screen finishing is the sign that the whole login, including sending the
        // messaging token, has completed.
        waitUntil { choice.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(choice).resultCode)
        assertEquals(type, EasyDataStore.getData("user_type", ""))
        // The stored token must be the one Firebase Messaging gave out.
        assertEquals(FirebaseMessaging.getInstance().token.result, EasyDataStore.getData("notification_android", ""))
    }

    private fun phoneLogin(phone: String, password: String): Activity {
        // Opens the phone login screen for a result and fills it in; empty strings are allowed, so
        // callers can test field errors or fill the fields later.
        choice.click(R.id.l_login)
        return choice.startedForResult().apply {
            type(R.id.user_accountEdit, phone)
            type(R.id.user_pswEdit, password)
            click(R.id.user_login)
        }
    }

    /**
     * Clicks the clickable span at index in the label's text; index 1 is the second span.
     */
    private fun clickSpan(label: TextView, index: Int) =
        (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java)[index].onClick(label)

    @Test
    fun phoneAccountLogsInFromTheSettingsTab() {
        // The phone account is registered first, and the guest login then makes the app start as a
        // guest.
        val phone = registerPhone("password1")
        HomeTestSupport.loginGuest()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the settings tab shows the log-in entry for a guest.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.item_setting
        main.waitForText("登入 / 註冊")
        main.window.decorView.tapText("登入 / 註冊")
        choice = main.startedForResult()
        choice.receiveResultOf(phoneLogin(phone, "password1"))
        assertLoggedIn("ilisten")
        // Main only updates once it receives the choice screen's result; the nickname and profile
        // entry then appear.
        main.receiveResultOf(choice)
        main.waitForText("聽友")
        main.waitForText("個人資料")
    }

    @Test
    fun phoneLoginRefusesEmptyFieldsAndShowsTheServersMessage() {
        openChoice()
        val login = phoneLogin("", "")
        // Both empty-field errors appear together, before anything is sent.
        assertEquals("手機號碼不得為空", login.findViewById<TextInputLayout>(R.id.user_account).error)
        assertEquals("密碼不得為空", login.findViewById<TextInputLayout>(R.id.user_psw).error)
        // A registered phone with the wrong password reaches the server, whose message is shown.
        login.type(R.id.user_accountEdit, registerPhone("password1"))
        login.type(R.id.user_pswEdit, "password2")
        login.click(R.id.user_login)
        login.waitForText("帳號或密碼錯誤")
        // A refused login leaves the login screen open.
        assertFalse(login.isFinishing)
    }

    @Test
    fun forgottenPasswordIsResetAndTheNewOneLogsIn() {
        openChoice()
        val phone = registerPhone("password1")
        val login = phoneLogin("", "")
        login.click(R.id.forgot_psw)
        // The reset screen is started with a plain start, not for a result, so it is taken from
        // nextStarted.
        val reset = AppDriver.launch(nextStarted())
        assertTrue(reset is ForgetPswActivity)
        reset.type(R.id.cnu_accountEdit, phone)
        reset.click(R.id.cnu_getCodeButton)
        reset.waitForText("已發送簡訊")
        // The code the server sent for this phone is read straight from TestServer.
        reset.type(R.id.cnu_CodeEdit, TestServer.server.smsCode(phone)!!)
        reset.type(R.id.cnu_passwordEdit, "password2")
        reset.type(R.id.confirm_pswEdit, "password2")
        reset.click(R.id.cnu_register)
        waitUntil { reset.isFinishing }
        login.type(R.id.user_accountEdit, phone)
        login.type(R.id.user_pswEdit, "password2")
        login.click(R.id.user_login)
        // After the reset closes, the same login screen is used with the new password, and its
        // result goes to the choice screen.
        choice.receiveResultOf(login)
        assertLoggedIn("ilisten")
    }

    @Test
    fun registrationSendsTheCodeAndMakesTheAccount() {
        openChoice()
        choice.click(R.id.l_createNewUser)
        val register = choice.startedForResult()
        assertTrue(register is RegisterActivity)
        // The second span in the terms label opens the privacy page in WebViewActivity.
        clickSpan(register.findViewById(R.id.register_provisionLabel), 1)
        val terms = nextStarted()
        assertEquals(WebViewActivity::class.java.name, terms.component!!.className)
        // Launching the started intent confirms that the screen receives the privacy URL in its
        // url extra.
        assertEquals("https://www.app-site.example/privacy", AppDriver.launch(terms).intent.getStringExtra("url"))

        val phone = newPhone()
        register.type(R.id.register_accountEdit, phone)
        register.click(R.id.register_snsbtn)
        register.waitForText("已發送簡訊")
        register.type(R.id.register_codeEdit, TestServer.server.smsCode(phone)!!)
        register.type(R.id.register_passwordEdit, "password1")
        register.type(R.id.register_repeatpswEdit, "password1")
        register.type(R.id.register_nick_name_edit, "新聽友")
        register.click(R.id.register_btn)
        // The finished registration's result goes back to the choice screen, and a new choice
        // screen is then opened for the login.
        choice.receiveResultOf(register)
        openChoice()
        choice.receiveResultOf(phoneLogin(phone, "password1"))
        assertLoggedIn("ilisten")
    }

    @Test
    fun registrationRefusesARegisteredPhoneAndBadFields() {
        openChoice()
        choice.click(R.id.l_createNewUser)
        val register = choice.startedForResult()
        register.type(R.id.register_accountEdit, registerPhone("password1"))
        register.click(R.id.register_snsbtn)
        // A phone that is already registered is refused when the code is requested.
        register.waitForText("此手機號碼已註冊")

        // A five-digit code, a password with an emoji and a mismatched repeat, so that several
        // checks fail in one press.
        register.type(R.id.register_codeEdit, "12345")
        register.type(R.id.register_passwordEdit, "pass😀word")
        register.type(R.id.register_repeatpswEdit, "password9")
        register.click(R.id.register_btn)
        // The code and password errors show together; the mismatch error comes later, once the
        // password itself passes.
        assertEquals("請輸入六位數認證碼", register.findViewById<TextInputLayout>(R.id.register_code).error)
        assertEquals("請確認密碼是否含有非法字元", register.findViewById<TextInputLayout>(R.id.register_password).error)
        // Seven characters, so the length rule fails.
        register.type(R.id.register_passwordEdit, "passwor")
        register.click(R.id.register_btn)
        assertEquals("請輸入至少8位以上包含半形英文和數字的文字", register.findViewById<TextInputLayout>(R.id.register_password).error)
        register.type(R.id.register_passwordEdit, "password1")
        register.click(R.id.register_btn)
        // With a valid password, only the mismatch with password9 is left.
        assertEquals("請檢查密碼及確認密碼是否一致", register.findViewById<TextInputLayout>(R.id.register_repeatpsw).error)
        // The screen stays open while any field check fails.
        assertFalse(register.isFinishing)
    }

    @Test
    fun chtWebLoginHandsItsFieldsBackAndLogsIn() {
        openChoice()
        choice.click(R.id.l_ChunghWaIDLogin)
        val cht = choice.startedForResult()
        assertTrue(cht is ChtLoginActivity)
        val webView = cht.findViewById<WebView>(R.id.webview)
        val web = shadowOf(webView)
        // The page the button opens answers; with no mobile line its SIM login hands over to the form.
        if ("cht_result_error" in URL(web.lastLoadedUrl).readText()) {
            web.webViewClient.onLoadResource(webView, TestServer.server.url + "receive/cht_result_error")
        }
        // The page now loaded must contain a form.
        assertTrue("<form" in URL(web.lastLoadedUrl).readText())
        // What the CHT page's form sends the web view to once the person has signed in there.
        web.webViewClient.onLoadResource(webView,
            TestServer.server.url + "receive/cht_result?id=cht-0001&member_id=M0001&name=%E7%8E%8B%E5%B0%8F%E6%98%8E&nickname=Ming")
        // The CHT screen finishes with its own result code, CHT_LOGIN, not RESULT_OK.
        assertEquals(MultiLoginActivity.CHT_LOGIN, shadowOf(cht).resultCode)
        choice.receiveResultOf(cht)
        assertLoggedIn("cht")
        // The nickname from the query is what the server stores as the user's nickname.
        assertEquals("Ming", runBlocking { api.getUserInfo() }.profile.user_nickname)
    }

    @Test
    fun googleSignInResultLogsIn() {
        openChoice()
        choice.click(R.id.l_googleLogin)
        val claims = JSONObject().put("sub", "108000000000000000001").put("email", "g@example.com").put("name", "Gina")
        // A token made of three dot-separated parts; the middle part is the claims encoded as
        // URL-safe Base64 with no padding or line breaks.
        val idToken = "e30." + Base64.encodeToString(claims.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
        // The account as Google's sign-in screen returns it (built from its stored JSON form).
        val account = GoogleSignInAccount.zab(JSONObject().put("id", "108000000000000000001").put("tokenId", idToken)
            .put("email", "g@example.com").put("displayName", "Gina").put("expirationTime", "${Long.MAX_VALUE / 2000}")
            .put("obfuscatedIdentifier", "g").put("grantedScopes", JSONArray()).toString())
        // The sign-in request the click started is answered with the account and a success status,
        // as a result of that same intent.
        val request = shadowOf(choice).nextStartedActivityForResult
        shadowOf(choice).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        assertLoggedIn("google")
        // The account's display name becomes the server-side nickname.
        assertEquals("Gina", runBlocking { api.getUserInfo() }.profile.user_nickname)
    }

    @Test
    fun facebookLoginResultLogsIn() {
        openChoice()
        choice.click(R.id.l_facebookLogin)
        val request = shadowOf(choice).nextStartedActivityForResult
        // A token that expires one hour (3,600,000 ms) from now, with the two permissions listed.
        val token = AccessToken("fb-token-1", "000000000000000", "fb-user-1", listOf("public_profile", "email"),
            null, null, null, Date(System.currentTimeMillis() + 3_600_000), null, null)
        // The request the login screen sent is read back from its bundle, so the token result can
        // be built for it; it is null if the bundle lacks it.
        val sent = request.intent.getBundleExtra("com.facebook.LoginFragment:Request")
            ?.getParcelable<LoginClient.Request>("request")
        shadowOf(choice).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(MultiLoginActivity.RESULT_KEY, LoginClient.Result.createTokenResult(sent, token)))
        assertLoggedIn("facebook")
    }

    @Test
    fun appleLoginUsesTheAppleAccount() {
        openChoice()
        // The Apple flow takes its account, given as id, email and name separated by commas, from
        // this property, which the finally block clears for the other tests.
        System.setProperty(FirebaseAuth.APPLE_ACCOUNT_PROPERTY, "apple-0001,a@example.com,Ann")
        try {
            choice.click(R.id.l_appleLogin)
            assertLoggedIn("apple")
        } finally {
            System.clearProperty(FirebaseAuth.APPLE_ACCOUNT_PROPERTY)
        }
    }

    @Test
    fun loginWithoutAMessagingTokenSaysSo() {
        openChoice()
        // Deleting the Firebase app leaves no messaging token to obtain, so the login cannot
        // finish.
        FirebaseApp.getInstance().delete()
        val login = phoneLogin(registerPhone("password1"), "password1")
        // The login screen shows the fcm_token_fail message and stays open.
        login.waitForText(login.getString(R.string.fcm_token_fail))
        assertFalse(login.isFinishing)
        // No messaging token is stored.
        assertEquals("", EasyDataStore.getData("notification_android", ""))
    }
}
