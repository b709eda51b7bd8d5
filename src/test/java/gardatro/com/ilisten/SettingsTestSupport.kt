/*
 * Shared by the Settings and VIP tests: a phone account logged in on this device (or another) with
 * what the app stores at log-in, the Settings tab of the started app, the screens the app starts,
 * and the hand-over of a screen's result to the screen that started it.
 */
package gardatro.com.ilisten

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import gardatro.com.ilisten.HomeTestSupport.api
import gardatro.com.ilisten.HomeTestSupport.waitUntil
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.ui.Home.Main.MainActivity
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object SettingsTestSupport {

    fun login(phone: String, password: String, deviceId: String): Login = runBlocking {
        val device = JSONObject().put("device_type", "android").put("device_id", deviceId).put("device_name", "裝置 $deviceId")
        val body = JSONObject().put("account_type", "ilisten").put("account", phone).put("password", password)
            .put("device", device).toString().toRequestBody("application/json".toMediaType())
        api.userLogin(body)
    }

    /** Logs the phone account in on this device and stores the session as the app does at log-in. */
    fun logInHere(phone: String, password: String = "password1"): Login {
        val deviceId = UUID.randomUUID().toString()
        val login = login(phone, password, deviceId)
        EasyDataStore.putData("device_code", deviceId)
        EasyDataStore.putData("token", login.token.token)
        EasyDataStore.putData("user_type", "ilisten")
        EasyDataStore.putData("user_account", phone)
        EasyDataStore.putData("user_psw", password)
        runBlocking {
            EasyDataStore.putListData("bannercategory_data", login.banner_category)
            EasyDataStore.putListData("banner_data", login.banners)
            EasyDataStore.putListData("category_data", login.categories)
            EasyDataStore.putListData("news_data", login.news)
            EasyDataStore.putListData("tag_data", login.tags)
            EasyDataStore.putObjectData("profile_data", login.profile)
        }
        return login
    }

    /** A new phone account logged in on this device. */
    fun newAccountHere(): Login = logInHere(AccountTestSupport.registerPhone("password1"))

    /** The started app on its Settings tab, once the tab's seven rows are loaded. */
    fun openSettingsTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.item_setting
        val rows = main.findViewById<RecyclerView>(R.id.lv_user_items)
        waitUntil { rows.adapter?.itemCount == 7 && rows.childCount > 0 }
        return main
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Hands the started screen's result back to the screen that started it, as the system does. */
    fun answer(from: Activity, request: Intent, to: Activity) {
        val shadow = shadowOf(from)
        shadowOf(to).receiveResult(request, shadow.resultCode, shadow.resultIntent)
    }
}
