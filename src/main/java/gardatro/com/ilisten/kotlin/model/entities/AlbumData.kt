/*
 * Holds one album's display data as built by toAlbumData, with every field non-null.
 */
package gardatro.com.ilisten.kotlin.model.entities

/**
 * toAlbumData always leaves tracks empty.
 */
data class AlbumData(

        val album_anchor: Any,
        val album_image: String,
        val album_intro: String,
        val album_name: String,
        val album_publisher: AlbumPublishers,
        val album_uuid: String,
        val category_uuid: Int,
        val current_tracks: Int,
        val duration: Int,
        val fans_count: Int,
        val hash_tags: ArrayList<String>,
        val like: Boolean,
        val similar: ArrayList<Similars>,
        val total_tracks: Int,
        val tracks: ArrayList<AlbumTrack>,
        val views: Int,
        // "1" asks the player to repeat one track; absent in most answers.
        val play_mode: String? = null

)
