/*
 * Holds one user's profile as an immutable value, with generated equals, hashCode, copy and
 * toString. Nullable fields may be missing, while every non-nullable field must be supplied when
 * an instance is built.
 */
package gardatro.com.ilisten.kotlin.model.entities

/**
 * Flags like is_vip and continuous_payment stay raw Ints, and water_num and user_vip_time stay
 * Strings, so callers must do any parsing. sub_categories and user_tag are untyped List<Any>.
 */
data class Profile(
        val account: String?,
        val apple_account: String?,
        val apple_id: String?,
        val cht_id: String,
        val continuous_payment: Int,
        val continuous_payment_sale_package_device: String,
        val facebook_account: String?,
        val facebook_id: String?,
        val google_account: String?,
        val google_id: String?,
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
        val user_sex_type: String,
        val user_tag: List<Any>,
        val user_vip_time: String,
        val water_num: String
)
