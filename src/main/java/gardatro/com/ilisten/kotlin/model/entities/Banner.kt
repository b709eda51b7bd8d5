/*
 * Immutable value holding a banner's image, link type, link URL and uuid, all as non-null strings.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Banner(
    val banner_image: String,
    val banner_link_type: String,
    val banner_link_url: String,
    val banner_uuid: String
)
