/*
 * Holds one play-record entry as immutable values: album and track names, identifiers and URLs,
 * integer playback fields, and the play date as text.
 */
package gardatro.com.ilisten.kotlin.model.entities

/**
 * Being a data class, its equality, hashCode, toString and copy cover all thirteen properties.
 */
data class PlayRecordResult(
        val album_image: String,
        val album_name: String,
        val album_uuid: String,
        val duration: Int,
        val enabled: Int,
        val end_scoond: Int,
        val like: Int,
        val play_date: String,
        val track_info_url: String,
        val track_intro: String,
        val track_name: String,
        val track_url: String,
        val track_uuid: String
)
