/*
 * Wraps an integer code, a message and a nested UserInfoData profile, all non-null.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class UserInfo(
        val code: Int,
        val message: String,
        val profile: UserInfoData
)
