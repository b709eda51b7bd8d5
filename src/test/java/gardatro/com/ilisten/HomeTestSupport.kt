/*
 * Shared by the app's tests: a new guest signed in on the stand-in server
 * with what the app caches at login, a wait that runs the main looper, and view lookups by text.
 */
package gardatro.com.ilisten

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.network.NetworkModule
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object HomeTestSupport {
    val api by lazy {
        TestServer.start()
        NetworkModule.provideFunParkService()
    }

    /**
     * A VIP guest has redeemed a coupon before the login data is cached. Tests install no content
     * providers, so Picasso's, which gives it the application, is set up here too.
     */
    fun loginGuest(vip: Boolean = false): Login = runBlocking {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val device = JSONObject().put("device_type", "android").put("device_id", UUID.randomUUID().toString())
            .put("device_name", "test")
        val body = JSONObject().put("account_type", "anonymous").put("device", device).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        var login = api.userLogin(body)
        EasyDataStore.putData("token", login.token.token)
        EasyDataStore.putData("user_type", "anonymous")
        if (vip) {
            api.sendCoupon(TestServer.VIP_COUPON)
            login = api.reloadData()
        }
        EasyDataStore.putListData("bannercategory_data", login.banner_category)
        EasyDataStore.putListData("banner_data", login.banners)
        EasyDataStore.putListData("category_data", login.categories)
        EasyDataStore.putListData("tag_data", login.tags)
        EasyDataStore.putObjectData("profile_data", login.profile)
        login
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The shown TextView under this view whose text is exactly text, or null. */
    fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text && isShown) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    /** Taps the row showing text, once shown: the nearest view holding it that listens for clicks. */
    fun View.tapText(text: String) {
        waitUntil { findText(text) != null }
        var view: View = findText(text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The next activity the app started, once it has started one. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    /** An interface whose calls all go to answer, for paging rules past what the stand-in catalogue holds. */
    inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T
}
