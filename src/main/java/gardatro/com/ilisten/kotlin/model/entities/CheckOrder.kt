/*
 * Wraps an order-check response: a numeric code, a CheckOrderData payload and a message.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CheckOrder(
        val code: Int,
        val data: CheckOrderData,
        val message: String
)
