/*
 * The build's own jobs: every layout inflates through its binding class, and a track downloads
 * through DownloadCenter into its encrypted file.
 */
package gardatro.com.ilisten

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import gardatro.com.ilisten.kotlin.model.entities.AlbumData
import gardatro.com.ilisten.kotlin.model.entities.AlbumPublishers
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.offline.CryptoHelper
import gardatro.com.ilisten.kotlin.offline.DownloadCenter
import gardatro.com.ilisten.kotlin.offline.DownloadStatus
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Checks two things the build must provide: each generated binding class can inflate its layout,
 * and DownloadCenter can fetch a track and store it encrypted. The first test finds the binding
 * classes by listing the source folder they were generated into, then calls each one's static
 * inflate reflectively. The second serves known bytes from a local HTTP server, queues one track
 * and runs the main looper until the task reports COMPLETED. It then checks that the file on disk
 * differs from the served bytes and that CryptoHelper, keyed by the task id, turns it back into
 * them.
 */
@RunWith(RobolectricTestRunner::class)
class BuildTest {

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // The app theme is applied so that theme attributes the layouts refer to can resolve
        // during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Ilisten)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the test's working directory, and each .java file name is taken
        // as a binding class name.
        val bindings = File("../src/main/java/gardatro/com/ilisten/databinding").list()!!.map { it.removeSuffix(".java") }
        // A floor on the count, so an empty or wrong folder cannot pass with zero failures.
        assertTrue(bindings.size > 80)
        val failures = bindings.mapNotNull { name ->
            runCatching {
                // A reflective failure arrives wrapped, so its cause is reported when it has one;
                // every failing binding is collected rather than stopping at the first.
                Class.forName("gardatro.com.ilisten.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            }.exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        // Comparing against an empty list makes a failure print every failing binding by name.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun trackDownloadsIntoItsEncryptedFile() {
        // A byte pattern that is not constant; for example, index 9 gives 279 % 251 = 28.
        val served = ByteArray(50_000) { (it * 31 % 251).toByte() }
        // Port 0 lets the system pick a free port, which the download URL reads back from the
        // server's address.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/track.wav") { exchange ->
                exchange.sendResponseHeaders(200, served.size.toLong())
                exchange.responseBody.use { it.write(served) }
            }
            start()
        }
        try {
            val track = AlbumTrack(3, 1, false, null, "", "第一集", "", "track-download-1")
            val album = AlbumData("", "", "", "專輯", AlbumPublishers("", "", "", ""), "album-1", 1, 1, 3, 0,
                arrayListOf(), false, arrayListOf(), 1, arrayListOf(), 0)
            DownloadCenter.manager.enqueue(album, track,
                "http://127.0.0.1:${http.address.port}/track.wav", DownloadCenter.offlineFileDir.absolutePath)

            // The main looper runs while waiting, as progress goes to collectors on the main thread.
            fun task() = runBlocking { DownloadCenter.manager.getTaskByTrackID("track-download-1") }
            // The wait ends early once the task's status is COMPLETED, and otherwise after 15
            // seconds.
            AppDriver.settle(15_000) { task()?.status == DownloadStatus.COMPLETED }
            val task = task()!!
            assertEquals(DownloadStatus.COMPLETED, task.status)
            val file = File(task.filePath)
            // The stored bytes must differ from the served ones, which shows the file was not
            // written in plain form.
            assertTrue(!file.readBytes().contentEquals(served))
            val read = CryptoHelper.getDecryptInputStream(file.inputStream(), task.id).use { it.readBytes() }
            assertArrayEquals(served, read)
        } finally {
            // Stopping with zero delay frees the port even when an assertion fails.
            http.stop(0)
        }
    }
}
