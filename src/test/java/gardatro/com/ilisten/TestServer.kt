/*
 * Starts the stand-in server once per test run on a free port and points the app's base-URL
 * settings at it.
 */
package gardatro.com.ilisten

import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import stubserver.StubServer

object TestServer {
    val server: StubServer by lazy {
        StubServer.start().also {
            System.setProperty(IlistenDatabaseAPI.API_URL_PROPERTY, it.url)
            System.setProperty(IlistenDatabaseAPI.PLAY_URL_PROPERTY, it.url + "play/")
        }
    }

    fun start(): StubServer = server
}
