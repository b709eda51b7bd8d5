/*
 * Wraps a LikeData payload together with an integer code and a message string.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class LikeByUid(
    val code: Int,
    val data: LikeData,
    val message: String
)
