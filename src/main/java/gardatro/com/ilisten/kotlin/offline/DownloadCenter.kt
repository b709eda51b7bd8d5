/*
 * The app's one DownloadManager and the folder its offline files go to, made on first use.
 */
package gardatro.com.ilisten.kotlin.offline

import gardatro.com.ilisten.kotlin.util.IlistenApplication
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DownloadCenter {
    val manager: DownloadManager by lazy {
        DownloadManager(
            DownloadDatabase.getDatabase(IlistenApplication.getInstance()),
            HttpClient(OkHttp),
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
        )
    }

    val offlineFileDir: File by lazy { File(IlistenApplication.getInstance().filesDir, "offline") }
}
