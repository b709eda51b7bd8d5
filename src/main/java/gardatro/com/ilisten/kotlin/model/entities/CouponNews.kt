/*
 * Response envelope holding a numeric code, CouponNewsData read from "data", and a message of any
 * type.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class CouponNews(
    val code: Int,
    @SerializedName("data")
    val data: CouponNewsData,
    val message: Any
)
