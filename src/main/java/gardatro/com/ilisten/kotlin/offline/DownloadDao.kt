/*
 * Room DAO of the download_tasks table; DownloadDao_Impl is its generated implementation.
 */
package gardatro.com.ilisten.kotlin.offline

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Room generates DownloadDao_Impl from these annotations; every suspend method runs off the
 * calling thread, and every Flow method emits again whenever download_tasks changes.
 */
@Dao
interface DownloadDao {
    /**
     * A task whose id already exists replaces the old row, so saving a task again never fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: DownloadTask)

    @Delete
    suspend fun delete(task: DownloadTask)

    @Update
    suspend fun update(task: DownloadTask)

    @Query("SELECT * FROM download_tasks WHERE id = :id")
    suspend fun getTaskById(id: String): DownloadTask?

    @Query("SELECT * FROM download_tasks")
    fun getAllTasksFlow(): Flow<List<DownloadTask>>

    /**
     * The status comes in as a DownloadStatus and is matched by its stored name.
     */
    @Query("SELECT * FROM download_tasks WHERE status = :status")
    suspend fun getTasksByStatus(status: DownloadStatus): List<DownloadTask>

    /**
     * The string must be a constant's exact name, such as "COMPLETED"; any other spelling matches
     * no row.
     */
    @Query("SELECT * FROM download_tasks WHERE status = :status")
    fun getTasksByStatusFlow(status: String): Flow<List<DownloadTask>>

    @Query("SELECT * FROM download_tasks WHERE album_uuid = :albumID")
    fun getTasksByAlbumFlow(albumID: String): Flow<List<DownloadTask>>

    /**
     * This looks tasks up by track_uuid, not by id as getTaskById does; if several rows share the
     * track, Room returns the first.
     */
    @Query("SELECT * FROM download_tasks WHERE track_uuid =:trackID")
    suspend fun getTaskByID(trackID: String): DownloadTask?

    @Query("SELECT EXISTS(SELECT 1 FROM download_tasks WHERE track_uuid = :trackID AND status = 'COMPLETED')")
    suspend fun isTrackDownloaded(trackID: String): Boolean

    @Query("DELETE FROM download_tasks WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM download_tasks WHERE album_uuid = :albumID")
    suspend fun deleteByAlbum(albumID: String)
}
