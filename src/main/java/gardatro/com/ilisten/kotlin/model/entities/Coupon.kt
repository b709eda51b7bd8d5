/*
 * Carries only a numeric code and a message, with no data payload.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class Coupon(
        val code: Int,
        val message: String
)
