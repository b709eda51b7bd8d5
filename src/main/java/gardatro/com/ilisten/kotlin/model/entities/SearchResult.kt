/*
 * Holds one album hit from a search: its image, intro, name, uuid, category, track counts and
 * views.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SearchResult(
        val album_image: String,
        val album_intro: String,
        val album_name: String,
        val album_uuid: String,
        val category_uuid: Int,
        val current_tracks: Int,
        val total_tracks: Int,
        val views: Int//播放数
)
