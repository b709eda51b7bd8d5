/*
 * One news item, whose property names equal the JSON keys, so Gson maps them without annotations.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CouponNewsResult(
    val news_icon: String,
    val news_intro: String,
    val news_link: String,
    val news_publish_dt: String,
    val news_title: String,
    val news_uuid: String
)
