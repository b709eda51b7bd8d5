/*
 * The stand-in server through the app's own repositories over the FunParkService that the app's
 * Hilt module builds, with the session token the app stores.
 */
package gardatro.com.ilisten

import gardatro.com.ilisten.kotlin.model.repository.GoogleBillingRepository
import gardatro.com.ilisten.kotlin.model.repository.LoginRepository
import gardatro.com.ilisten.kotlin.model.repository.MyListenRepository
import gardatro.com.ilisten.kotlin.model.repository.PlayRepository
import gardatro.com.ilisten.kotlin.model.repository.SettingRepository
import gardatro.com.ilisten.kotlin.network.NetworkModule
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerTest {
    private val api by lazy { NetworkModule.provideFunParkService() }
    private val login by lazy { LoginRepository(api) }

    @Before
    fun setUp() {
        TestServer.start()
        EasyDataStore.clearData()
    }

    private fun loginBody(type: String, account: String, password: String, device: String) =
        JSONObject().put("account_type", type).put("account", account).put("password", password)
            .put("device", JSONObject().put("device_type", "android").put("device_id", device).put("device_name", "test"))
            .toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    private fun signIn(type: String, account: String, password: String, device: String) = runBlocking {
        login.login(loginBody(type, account, password, device)).first().also {
            if (it.code == 0) EasyDataStore.putData("token", it.token.token)
        }
    }

    @Test
    fun guestLoginThenReloadDataReturnsTheSameProfile() {
        val guest = signIn("anonymous", "", "", "device-reload")
        assertEquals(0, guest.code)
        val reloaded = runBlocking { SettingRepository(api).reloadData().first() }
        assertEquals(guest.profile.water_num, reloaded.profile.water_num)
    }

    @Test
    fun phoneRegistrationThenLoginThenAWrongPasswordFails() {
        val phone = "0933000001"
        runBlocking {
            assertEquals(0, login.getVerifyCode(phone).first().code)
            val code = TestServer.server.smsCode(phone)!!
            assertEquals(0, login.postSnsValidate(phone, code, "secret123", "新會員").first().code)
            assertEquals(-2, login.getVerifyCode(phone).first().code)
        }
        assertEquals(0, signIn("ilisten", phone, "secret123", "device-phone").code)
        val wrong = signIn("ilisten", phone, "secret999", "device-phone")
        assertNotEquals(0, wrong.code)
        assertEquals("帳號或密碼錯誤", wrong.message)
    }

    @Test
    fun aLikedTrackShowsInTheFavourites() {
        signIn("anonymous", "", "", "device-like")
        val play = PlayRepository(api)
        val track = runBlocking { play.getAlbumData("a001", 1).first() }.albumData.tracks[1]
        runBlocking { assertEquals(0, play.setLikeTrack(track.track_uuid).first().code) }
        val liked = runBlocking { MyListenRepository(api).getAllFavoriteTracks().first() }
        assertTrue(liked.data.results.any { it.track_uuid == track.track_uuid })
    }

    @Test
    fun buyingWithoutAPaidPurchaseLeavesTheUserWithoutVip() {
        signIn("anonymous", "", "", "device-buy")
        val billing = GoogleBillingRepository(NetworkModule.provideGooglePlayService(), api)
        val order = runBlocking { billing.getOrderList().first() }
        val body = JSONObject().put("code", order.data.first().code).put("team", "google")
            .put("validate_param1", "vip_month").put("validate_param2", "unpaid-token")
            .toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        assertNotEquals(0, runBlocking { billing.buyitem(body).first() }.code)
        assertEquals(0, runBlocking { billing.getUserInfo().first() }.profile.is_vip)
    }
}
