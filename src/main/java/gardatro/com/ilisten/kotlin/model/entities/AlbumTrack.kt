/*
 * Holds one track's data; only the three album fields are mutable and default to null, so they can
 * be filled in after construction.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class AlbumTrack(
    val duration: Int,
    val enabled: Int,
    val like: Boolean,
    val track_info_url: String?,
    val track_intro: String,
    val track_name: String,
    val track_url: String,
    val track_uuid: String,
    var album_image: String? = null,
    var album_name: String? = null,
    var album_uuid: String? = null
)
