/*
 * Page of coupon news: a count plus CouponNewsResult items read from "results".
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class CouponNewsData(
    val count: Int,
    @SerializedName("results")
    val results: List<CouponNewsResult>
)
