/*
 * What the player is playing, shared by PlayManager, PlayService and the screens: the album and
 * its page of tracks (or a custom list), the position on that page, the current track, and the
 * progress kept for records.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack

object PlayerConfigure {
    var albumUid: String = ""
    // The album's last absolute index: total_tracks - 1.
    var albumLastIndex: Int = 0
    // The page of 10 that currentAlbumTrackList holds, counted from 1.
    var currentPage: Int = 1
    // The index of the current track in currentAlbumTrackList.
    var currentPosition: Int = 0
    var playingPosition: Int = 0
    var currentAlbumTrackList: ArrayList<AlbumTrack>? = null
    var currentTrack: AlbumTrack? = null
    var isCustomAlbum: Boolean = false
    var isOfflinePlayList: Boolean = false
    var isPlaying: Boolean? = null
    var actionFromBar: Boolean = false
    // The record code of the play record that is open, if any.
    var playingCode: String? = null
    var mDuration: Long = 0L
    var saveProgress: Long = 0L
}
