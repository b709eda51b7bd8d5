/*
 * Has the same four string fields as Banner but is a separate type, so the two are not
 * interchangeable.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class BannerX(
    val banner_image: String,
    val banner_link_type: String,
    val banner_link_url: String,
    val banner_uuid: String
)
