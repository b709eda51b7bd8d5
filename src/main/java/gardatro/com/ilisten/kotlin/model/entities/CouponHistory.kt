/*
 * Wraps coupon history data with a code. Its message is typed Any, so readers must check its type
 * before use.
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class CouponHistory(
        val code: Int,
        @SerializedName("data")
        val data: CouponHistoryData,
        val message: Any
)
