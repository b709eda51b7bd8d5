/*
 * Holds order-check details: text code, name, iamge, reason and team, plus an integer open.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class CheckOrderData(
        val code: String,
        val iamge: String,
        val name: String,
        val open: Int,
        val reason: String,
        val team: String
)
