/*
 * Plain, non-Parcelable publisher fields held inside AlbumData.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class AlbumPublishers(

        val anchor_name: String,
        val publisher_intro: String,
        val publisher_name: String,
        val publisher_uuid: String

)
