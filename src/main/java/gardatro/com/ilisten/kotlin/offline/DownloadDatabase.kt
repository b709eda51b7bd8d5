/*
 * Keeps a single Room database for the download_tasks table and hands out its DAO. Callers use
 * getDatabase, which builds the database on first call and returns that same instance after.
 */
package gardatro.com.ilisten.kotlin.offline

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [DownloadTask::class], version = 1, exportSchema = false)
@TypeConverters(OfflineTypeConverters::class)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao

    companion object {
        @Volatile
        private var INSTANCE: DownloadDatabase? = null

        fun getDatabase(context: Context): DownloadDatabase {
            // Once INSTANCE is set, the volatile read returns it without taking the lock.
            // Inside the lock it is read again, so a thread that waited takes the one built first.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DownloadDatabase::class.java,
                    "download_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
