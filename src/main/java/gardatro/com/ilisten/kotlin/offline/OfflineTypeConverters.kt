/*
 * Stores a task's AlbumData in one text column as Gson JSON, and reads it back.
 */
package gardatro.com.ilisten.kotlin.offline

import androidx.room.TypeConverter
import com.google.gson.Gson
import gardatro.com.ilisten.kotlin.model.entities.AlbumData

class OfflineTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromAlbumData(albumData: AlbumData?): String? = albumData?.let { gson.toJson(it) }

    @TypeConverter
    fun toAlbumData(json: String?): AlbumData? = json?.let { gson.fromJson(it, AlbumData::class.java) }
}
