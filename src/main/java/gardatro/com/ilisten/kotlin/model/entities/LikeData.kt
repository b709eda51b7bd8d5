/*
 * Holds album_like and track_like as plain integers, nested inside LikeByUid.data.
 */
package gardatro.com.ilisten.kotlin.model.entities

data class LikeData(
    val album_like: Int,
    val track_like: Int
)
