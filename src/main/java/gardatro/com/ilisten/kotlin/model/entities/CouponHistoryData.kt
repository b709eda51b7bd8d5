/*
 * Gson-mapped page of coupon history: a total count plus the entries read from "results".
 */
package gardatro.com.ilisten.kotlin.model.entities

import com.google.gson.annotations.SerializedName

data class CouponHistoryData(
    val count: Int,
    @SerializedName("results")


    val results: List<CouponHistoryResult>

)
