/*
 * Describes one album in a category listing. Its category_uuid is an Int, while Category holds
 * category_uuid as a String.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CategoriesResult(
        val album_image: String,
        val album_intro: String,
        val album_name: String,
        val album_uuid: String,
        val category_uuid: Int,
        val current_tracks: Int,
        val total_tracks: Int,
        val views: Int
)
