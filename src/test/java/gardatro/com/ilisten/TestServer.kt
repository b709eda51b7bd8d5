/*
 * Starts the stand-in server once per test run on a free port and points the app's base-URL
 * settings at it. The stand-in ships no coupon code; the tests add VIP_COUPON (7 VIP days). Each call also starts the libraries' content providers that the manifest
 * declares (Firebase's and Picasso's), as the system does when the app starts; Robolectric
 * creates providers only when they are first asked for.
 */
package gardatro.com.ilisten

import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import org.robolectric.Robolectric
import stubserver.StubServer

object TestServer {
    const val VIP_COUPON = "TESTVIP7"

    val server: StubServer by lazy {
        StubServer.start().also {
            System.setProperty(IlistenDatabaseAPI.API_URL_PROPERTY, it.url)
            System.setProperty(IlistenDatabaseAPI.PLAY_URL_PROPERTY, it.url + "play/")
            it.addCoupon(VIP_COUPON, 1, 7)
        }
    }

    fun start(): StubServer {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "gardatro.com.ilisten.firebaseinitprovider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "gardatro.com.ilisten.com.squareup.picasso")
        return server
    }
}
