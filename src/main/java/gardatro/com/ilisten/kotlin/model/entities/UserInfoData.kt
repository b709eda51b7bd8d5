/*
 * Holds one user's account, linked sign-in, VIP and profile values as an immutable data class with
 * generated equality, copy and toString.
 */
package gardatro.com.ilisten.kotlin.model.entities

/**
 * Only continuous_payment has a default of 0, and only area, birthday, city and sex type may be
 * null; both lists hold untyped elements.
 */
data class UserInfoData(
    val account: String,
    val apple_account: String,
    val apple_id: String,
    val cht_id: String,
    val continuous_payment: Int = 0,
    val continuous_payment_sale_package_device: String,
    val facebook_account: String,
    val facebook_id: String,
    val google_account: String,
    val google_id: String,
    val is_vip: Int,
    val sub_categories: List<Any>,
    val user_account: String,
    val user_area: String?,
    val user_birthday: String?,
    val user_city: String?,
    val user_email: String,
    val user_image: String,
    val user_name: String,
    val user_nickname: String,
    val user_phone: String,
    val user_sex_type: String?,
    val user_tag: List<Any>,
    val user_vip_time: String,
    val user_vip_text: String,
    val water_num: String
)
