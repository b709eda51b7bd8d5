/*
 * Summarizes one album with track counts and a nested SubAlbumRecentPlay; category_uuid is an Int
 * here, but a String in SubCategory.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SubAlbumResult(
    val album_image: String,
    val album_intro: String,
    val album_name: String,
    val album_uuid: String,
    val category_uuid: Int,
    val current_tracks: Int,
    val recent_play: SubAlbumRecentPlay,
    val total_tracks: Int,
    val views: Int
)
