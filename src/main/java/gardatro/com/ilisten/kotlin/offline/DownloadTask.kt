/*
 * Room entity for one download_tasks row keyed by id, holding the source url, target filePath,
 * track data and state; new tasks start PENDING at progress 0.
 */
package gardatro.com.ilisten.kotlin.offline

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import gardatro.com.ilisten.kotlin.model.entities.AlbumData
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack

@Entity(tableName = "download_tasks")
data class DownloadTask(
    @PrimaryKey
    val id: String,
    val url: String,
    var filePath: String,
    @Embedded
    val track: AlbumTrack,
    val albumData: AlbumData?,
    val status: DownloadStatus = DownloadStatus.PENDING,
    val progress: Int = 0
)
