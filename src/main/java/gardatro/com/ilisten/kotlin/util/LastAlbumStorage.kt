/*
 * Persists the last played track and its list under fixed EasyDataStore keys, and rebuilds a
 * SaveLastData snapshot from them. saveCustomTracks serializes the list and the current track to
 * JSON with one shared Gson instance and sets a custom flag. loadAlbum checks that flag to choose
 * a shape: the custom shape carries the raw list JSON, and the album shape carries an album id
 * instead.
 */
package gardatro.com.ilisten.kotlin.util

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack

object LastAlbumStorage {
    private val gson = Gson()

    /**
     * 儲存最後一首歌
     */
    fun saveCustomTracks(currentPosition: Int, tracks: ArrayList<AlbumTrack>, isOfflineList: Boolean = false) {
        // currentPosition must be a valid index into tracks, or this throws before anything is
        // stored.
        val track = tracks[currentPosition]
        val albumData = gson.toJson(tracks)
        val currentTrackData = gson.toJson(track)
        // JSON is built on the caller's thread first, so later edits to tracks don't change what
        // is stored; the writes are launched on the main dispatcher, and the function returns
        // before they run.
        CoroutineScope(Dispatchers.Main).launch {
            EasyDataStore.putData("last_track_is_custom", true)
            EasyDataStore.putData("last_albumid", "")
            EasyDataStore.putData("last_custom_track_list_data", albumData)
            EasyDataStore.putData("last_data", currentTrackData)
            EasyDataStore.putData("last_position", currentPosition)
            EasyDataStore.putData("last_is_offline_list", isOfflineList)
        }
    }

    /**
     * 讀取最後一首歌
     */
    fun loadAlbum(): SaveLastData {
        // The custom flag picks the returned shape; when the flag is missing it reads as false,
        // which leads to the album path.
        val last_track_is_custom = EasyDataStore.getData("last_track_is_custom", false)
        if (last_track_is_custom) {
            val currentTrakData = EasyDataStore.getData("last_data", "")
            val albumData =
                if (currentTrakData.isNotEmpty())
                    gson.fromJson(currentTrakData, AlbumTrack::class.java)
                else {
                    Log.i("PlayViewModel", "loadLastData but albumData is null")
                    null
                }
            // A missing position reads as -1 and is passed to the caller unchanged.
            val albumPosition = EasyDataStore.getData("last_position", -1)
            val albumName = albumData?.album_name
            val albumCover = albumData?.album_image
            val isOfflinePlaylist = EasyDataStore.getData("last_is_offline_list", false)
            // The list is returned as its raw JSON string, left for the caller to parse; when
            // missing it is an empty string, not null.
            val customTracks = EasyDataStore.getData("last_custom_track_list_data", "")
            return SaveLastData(
                    albumCover ?: "",
                    albumData?.track_name ?: "",
                    albumName ?: "",
                    null,
                    albumPosition,
                    albumData?.track_intro,
                    albumData?.track_info_url,
                    isOfflinePlaylist,
                    true,
                    customTracks
            )
        }
        // An empty or missing last_data gives a blank cover and names, and a null intro and info
        // URL, rather than an error.
        val currentTrakData = EasyDataStore.getData("last_data", "")
        val albumData =
            if (currentTrakData.isNotEmpty())
                gson.fromJson(currentTrakData, AlbumTrack::class.java)
            else {
                Log.i("PlayViewModel", "loadLastData but albumData is null")
                null
            }
        val albumId = EasyDataStore.getData("last_albumid", "")
        val albumPosition = EasyDataStore.getData("last_position", -1)
        val albumCover = albumData?.album_image
        val albumName = albumData?.album_name
        // This shape always reports false for offline and custom, and leaves customTracks null.
        return SaveLastData(
                albumCover ?: "",
                albumData?.track_name ?: "",
                albumName ?: "",
                albumId,
                albumPosition,
                albumData?.track_intro,
                albumData?.track_info_url,
                false,
                false
        )
    }

    /**
     * album_id is null on the custom path, and customTracks is null on the album path.
     */
    data class SaveLastData(
        var cover: String,
        var track_name: String,
        var album_name: String,
        var album_id: String?,
        var position: Int,
        var track_intro: String? = null,
        var track_info_url: String? = null,
        var isOfflineList : Boolean = false,
        var isCustomTrack : Boolean = false,
        var customTracks: String? = null
    )
}
