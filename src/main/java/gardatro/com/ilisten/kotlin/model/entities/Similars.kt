/*
 * Holds a related album's details as plain values, with anchor and hash tags typed Any, and it is
 * not Parcelable like Similar.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Similars(
    val album_anchor: Any,
    val album_image: String,
    val album_intro: String,
    val album_name: String,
    val album_uuid: String,
    val category_uuid: Int,
    val current_tracks: Int,
    val duration: Int,
    val fans_count: Int,
    val hash_tags: Any,
    val like: Boolean,
    val total_tracks: Int,
    val views: Int
)
