/*
 * Describes one favorite track with its album details, images, links, intro text and duration.
 */
package gardatro.com.ilisten.kotlin.model.entities

/**
 * Property names stay in snake_case; enabled is an Int while like is a Boolean, and every field is
 * non-null.
 */
data class FavoriteTrack(val album_image: String,
                         val album_name: String,
                         val album_uuid: String,
                         val duration: Int,
                         val enabled: Int,
                         val like: Boolean,
                         val track_image: String,
                         val track_info_url: String,
                         val track_intro: String,
                         val track_name: String,
                         val track_url: String,
                         val track_uuid: String)
