/*
 * One coupon history entry, whose snake_case property names match the JSON keys directly for Gson.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CouponHistoryResult(
    val coupon: String,
    val exchange_date: String,
    val sale_package_id: Int,
    val sale_package_name: String
)
