/*
 * Gathers the account's profile, token, devices, banners, categories, tags, news and limits into
 * one object.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Login(
    val banner_category: ArrayList<BannerCategory>,
    val banners: ArrayList<BannerX>,
    val categories: ArrayList<Category>,
    var code: Int,
    val devices: ArrayList<Device>,
    val limit_account: Int,
    val limit_account_message: String,
    val message: Any,
    val news: ArrayList<New>,
    val profile: Profile,
    val tags: ArrayList<Tag>,
    val token: Token,
    val user_uuid: String
)
