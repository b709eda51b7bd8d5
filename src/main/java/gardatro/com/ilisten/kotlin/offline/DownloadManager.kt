/*
 * Downloads audio tracks to local files, at most three at a time, and keeps each task's state in
 * DownloadDatabase. enqueue stores the task first, then waits for a semaphore permit before
 * executeDownload streams the response body into an encrypted file. Every state change goes
 * through updateProgress, which writes the task row and then emits it on progressFlow, so the
 * database and the flow see the same sequence. removeTrack undoes a download by deleting the file
 * and the row.
 */
package gardatro.com.ilisten.kotlin.offline

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import gardatro.com.ilisten.kotlin.model.entities.AlbumData
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import timber.log.Timber

/**
 * DownloadManager 是一個 Kotlin 類別，主要用於管理離線音訊檔案下載的完整流程。
 * 核心功能:此類別的主要目標是允許用戶離線收聽音頻內容。
 * 它透過以下方式實現：
 *      下載管理： 支援最多三個併發下載任務，確保資源合理分配。
 *      資料庫整合： 使用 DownloadDatabase 持久化儲存下載任務的狀態和元數據。
 *      進度通知： 提供下載進度和狀態變更的即時通知。
 * 這個類別對於支援離線音訊播放至關重要。
 *
 * @property db DownloadDatabase 實例，用於資料庫操作。
 * @property client HttpClient 實例，用於執行網路請求。
 * @property scope CoroutineScope 實例，用於管理協程的生命週期。
 * @property semaphore Semaphore 用於控制最大併發下載數量。
 */
class DownloadManager(
    private val db: DownloadDatabase,
    private val client: HttpClient,
    private val scope: CoroutineScope
) {

    /**
     * Each enqueue launches its coroutine at once and only the download step waits here, so a
     * fourth call already has its row inserted while it queues for a permit.
     */
    private val semaphore = Semaphore(3) // 限制最多 3 個下載併發

    /**
     * Built with no replay and no extra buffer, so emit suspends until current collectors take
     * each value, and late collectors miss earlier updates.
     */
    private val _progressFlow = MutableSharedFlow<DownloadTask>()
    val progressFlow: SharedFlow<DownloadTask> = _progressFlow.asSharedFlow()


    /**
     * 將新的下載任務加入隊列。
     * 創建一個新任務，保存到資料庫，並在取得併發名額後開始下載。
     *
     * @param album 專輯資料，包含專輯級別的元數據。
     * @param track 要下載的音軌資料。
     * @param downloadUrl 音軌的遠程下載 URL。
     * @param destDirPath 音軌在本地設備上儲存的目錄路徑。
     */
    fun enqueue(album: AlbumData, track: AlbumTrack,
                downloadUrl: String, destDirPath: String) {

        // Returns to the caller immediately, and the insert and the download run on the IO
        // dispatcher inside scope, so cancelling scope also stops queued and running downloads.
        scope.launch(Dispatchers.IO) {
            // 把專輯資料也塞給音軌，因為所有離線的音軌資料都是一個表
            track.album_image = album.album_image
            track.album_name = album.album_name
            track.album_uuid = album.album_uuid

            // The track UUID becomes the task id, which is the key that getTaskByID and
            // removeTrack look up.
            val task = DownloadTask(
                id = track.track_uuid,
                url = downloadUrl,
                filePath = destDirPath,
                track = track,
                albumData = album
            )

            db.downloadDao().insert(task)

            // release sits in finally, so a failing or cancelled download still frees its permit
            // for the next task.
            semaphore.acquire()
            try {
                executeDownload(task)
            } finally {
                semaphore.release()
            }
        }
    }

    /**
     * 根據音軌 UUID 獲取下載任務的狀態。
     *
     * @param trackUUID 音軌的 UUID。
     * @return DownloadStatus? 任務的當前狀態，如果任務不存在則為 null。
     */
    suspend fun getStatusByTrackID(trackUUID: String): DownloadStatus? {
        val task = getTaskByTrackID(trackUUID)
        return task?.status
    }

    /**
     * 根據音軌 UUID 從資料庫中獲取下載任務。
     * @param trackUUID 音軌的 UUID。
     * @return DownloadTask? 對應的下載任務物件，如果不存在則為 null。
     */
    suspend fun getTaskByTrackID(trackUUID: String): DownloadTask? {
        return db.downloadDao().getTaskByID(trackUUID)
    }

    /**
     * 獲取所有下載任務的 Flow，以觀察資料庫變更。
     * @return Flow<List<DownloadTask>> 包含所有下載任務的 Flow。
     */
    fun getAllTasksFlow(): Flow<List<DownloadTask>> {
        return db.downloadDao().getAllTasksFlow()
    }

    /**
     * 執行實際的下載操作。
     * 此函數使用 Ktor 客戶端以增量方式下載檔案，並在進度變化時更新下載進度。
     * 寫入檔案時會經由加密輸出串流進行加密。
     * 下載失敗時將任務狀態設回 PENDING。
     *
     * @param task 要執行的 DownloadTask。
     */
    private suspend fun executeDownload(task: DownloadTask) {
        try {
            val requestBuilder = HttpRequestBuilder().apply {
                url(task.url)
                method = HttpMethod.Get
            }

            val statement = HttpStatement(requestBuilder, client)

            statement.execute { response ->
                val contentLength = response.contentLength() ?: -1
                val channel = response.bodyAsChannel()

                val fileName : String = "${task.track.track_uuid}.data"
                // filePath starts as a directory and becomes the full file path here, and the row
                // holds this full path only once updateProgress writes a copy of the task.
                task.filePath += "/${fileName}"

                val file = File(task.filePath)
                // 目標目錄不存在時先建立
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }

                // Bytes reach the file only through the stream CryptoHelper returns for task.id.
                val outputStream = CryptoHelper.getEncryptOutputStream(FileOutputStream(file), task.id)

                channel.toInputStream().use { input ->
                    outputStream.use { output ->
                        val buffer = ByteArray(8192)
                        var bytesCopied = 0L
                        var read: Int
                        var lastProgress = -1
                        while (input.read(buffer).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                            bytesCopied += read

                            if (contentLength > 0) {
                                // Integer division floors the value: with contentLength 20000, the
                                // first 8192-byte read gives 819200 / 20000 = 40. A write happens
                                // only when this number changes, so there are at most about 101
                                // writes per file.
                                val percent = (bytesCopied * 100 / contentLength).toInt()
                                if (percent != lastProgress) {
                                    val updatedTask = task.copy(
                                        status = if (percent >= 100) DownloadStatus.COMPLETED else DownloadStatus.DOWNLOADING,
                                        progress = percent
                                    )
                                    lastProgress = percent
                                    updateProgress(updatedTask)
                                }
                            }
                        }
                    }
                }

                // Runs after both streams are closed, so COMPLETED is reported only once the file
                // has been fully written.
                updateProgress(task.copy(status = DownloadStatus.COMPLETED, progress = 100))
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Any failure, even one partway through writing, leaves the partial file on disk and
            // copies the task as it was built, so the saved progress is the task's original value.
            val updatedTask = task.copy(status = DownloadStatus.PENDING)
            updateProgress(updatedTask)
        }
    }

    /**
     * 移除指定音軌的下載任務並刪除其本地檔案。
     * 若本地檔案存在，不論刪除是否成功，都會將下載狀態重置為 PENDING，並從資料庫中刪除任務記錄。
     *
     * @param trackUUID 要移除的音軌的 UUID。
     */
    suspend fun removeTrack(trackUUID: String) {
        val task = db.downloadDao().getTaskByID(trackUUID)
        if (task == null) {
            Timber.e("不存在的離線檔案")
            return
        }

        val filePath = task.filePath
        val file = File(filePath)

        // When the file is missing there is nothing to delete, and the row is still removed below.
        if (!file.exists() || !file.isFile) {
            Timber.e("${task.track.track_name} 檔案刪除失敗，資料庫沒有這筆紀錄")
        } else if (file.delete()) {
            Timber.d("${task.track.track_name} 檔案刪除成功")
        } else {
            Timber.e("${task.track.track_name} 檔案刪除失敗，僅刪除資料庫紀錄")
        }

        // Collectors of progressFlow receive a PENDING copy before the row is deleted.
        val updatedTask = task.copy(status = DownloadStatus.PENDING)
        updateProgress(updatedTask)
        db.downloadDao().delete(task)
    }
    /**
     * 更新下載任務的進度和狀態，並將更新通知發送給觀察者。
     *
     * @param task 要更新的 DownloadTask。
     */
    private suspend fun updateProgress(task: DownloadTask) {
        Timber.d("updateProgress ${task.albumData?.album_name} - ${task.track.track_name}] " +
                "${task.progress}% - ${task.status} ${task.filePath} ")

        // The database is written first, so a collector that reacts to the emission by querying
        // the database sees the same values.
        db.downloadDao().update(task)
        _progressFlow.emit(task)
    }
}
