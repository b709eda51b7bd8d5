/*
 * Describes one album entry within a Tag: text details, an Int category_uuid, current and total
 * track counts, and views.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TagContent(
    val album_image: String,
    val album_intro: String,
    val album_name: String,
    val album_uuid: String,
    val category_uuid: Int,
    val current_tracks: Int,
    val total_tracks: Int,
    val views: Int
)
