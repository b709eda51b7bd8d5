/*
 * Immutable album record with text fields and integer counts; being a data class gives it equals,
 * hashCode and copy.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class TagResult(
        val album_image: String,
        val album_intro: String,
        val album_name: String,
        val album_uuid: String,
        val category_uuid: Int,
        val current_tracks: Int,
        val total_tracks: Int,
        val views: Int
)
