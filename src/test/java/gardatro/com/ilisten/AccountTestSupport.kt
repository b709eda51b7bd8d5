/*
 * Shared by the account tests: phone accounts made on the stand-in server,
 * a phone login cached as the app caches it, and the hand-over of one screen's result to the
 * screen that started it, as the system does.
 */
package gardatro.com.ilisten

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.findText
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

object AccountTestSupport {
    private var lastPhone = 900000000L + (System.nanoTime() % 1000000) * 10

    /** A phone number no account holds yet. */
    fun newPhone() = "0" + (++lastPhone)

    /** A phone account registered with the code the stand-in texted. */
    fun registerPhone(password: String): String = runBlocking {
        val phone = newPhone()
        api.getSnsValidation(phone)
        check(api.postSnsValidate(phone, TestServer.server.smsCode(phone)!!, password, "聽友").code == 0)
        phone
    }

    /** A new phone account logged in, with the session and login data the app caches. */
    fun loginPhone(password: String = "password1"): String = runBlocking {
        val phone = registerPhone(password)
        val device = JSONObject().put("device_type", "android").put("device_id", UUID.randomUUID().toString())
            .put("device_name", "test")
        val body = JSONObject().put("account_type", "ilisten").put("account", phone).put("password", password)
            .put("device", device).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val login = api.userLogin(body)
        EasyDataStore.putData("token", login.token.token)
        EasyDataStore.putData("user_type", "ilisten")
        EasyDataStore.putListData("news_data", login.news)
        EasyDataStore.putObjectData("profile_data", login.profile)
        phone
    }

    /**
     * Forgets the snackbar an earlier test left showing: Material keeps it in a process-wide
     * manager whose timeout Robolectric drops between tests, and queues every later one behind it.
     */
    fun forgetSnackbars() {
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Clicks as a person does, a while after the last click (the app ignores double clicks). */
    fun Activity.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
    }

    /** Waits for text to show on the activity's screen. */
    fun Activity.waitForText(text: String) = waitUntil { window.decorView.findText(text) != null }

    /** The screen the activity started for a result, launched. */
    fun Activity.startedForResult(): Activity {
        var request: ShadowActivity.IntentForResult? = null
        waitUntil { shadowOf(this).nextStartedActivityForResult.also { request = it } != null }
        return AppDriver.launch(request!!.intent)
    }

    /** Waits for screen to close, then hands its result to the activity that started it. */
    fun Activity.receiveResultOf(screen: Activity) {
        waitUntil { screen.isFinishing }
        shadowOf(this).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitUntil { true }
    }
}
