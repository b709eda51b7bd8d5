/*
 * Describes one recently played track and its album; the snake_case names let Gson match JSON keys
 * without annotations.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class SubAlbumRecentPlay(
    val album_image: String,
    val track_uuid: String,
    val end_second: Int,
    val duration: Int,
    val album_name: String,
    val track_name: String,
    val album_uuid: String,
    val play_date: String,
    val track_intro_url: String,
    val track_intro: String,
    val track_url: String,
    val like: Int
)
