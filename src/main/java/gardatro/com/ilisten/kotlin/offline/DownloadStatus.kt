/*
 * The state of one download task, stored in download_tasks by the constant's name.
 */
package gardatro.com.ilisten.kotlin.offline

enum class DownloadStatus {
    PENDING,
    DOWNLOADING,
    COMPLETED
}
