/*
 * Wraps each call of the injected FunParkService client in a cold Flow. The request runs on
 * Dispatchers.IO only when the flow is collected, and the flow emits at most one result. Album
 * and like calls swallow exceptions, so a failure gives an empty flow. The track-record calls
 * turn both HTTP errors and exceptions into Result.Failure. The token, like-list and
 * song-position calls let exceptions reach the collector. No state is shared beyond the client,
 * and each collection repeats the request.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import gardatro.com.ilisten.kotlin.model.entities.Album
import gardatro.com.ilisten.kotlin.model.entities.AlbumData
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.BaseWithData
import gardatro.com.ilisten.kotlin.model.entities.Get264Token
import gardatro.com.ilisten.kotlin.model.entities.LikeByUid
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.ui.Player.SetHistoryTimeAction
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.Result

class PlayRepository @Inject constructor(
    private val mClient: IlistenDatabaseAPI.FunParkService
)  {

    /**
     * Requests one page of the album, ten items per page. It emits the album only after every
     * track carries the album's name, image and uuid, so code holding a single track need not look
     * back at the album. An exception before or during the copying prints its stack trace and
     * emits nothing.
     */
    suspend fun getAlbumData(uuid: String, page: Int): Flow<Album> {
        return flow {
            try {
                val baseResult = mClient.getAlbumDetail(uuid, page, 10)
                // Copy the album's name, image and uuid onto each of its tracks
                for (i in 0 until baseResult.albumData.tracks.size) {
                    baseResult.albumData.tracks[i].album_name = baseResult.albumData.album_name
                    baseResult.albumData.tracks[i].album_image = baseResult.albumData.album_image
                    baseResult.albumData.tracks[i].album_uuid = baseResult.albumData.album_uuid
                }
                emit(baseResult)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits whatever the client returns for the given url, with no check or change here.
     */
    suspend fun GetH264Token(url: String): Flow<Get264Token> {
        return flow {
            val baseResult = mClient.getSongUrlWithToken(url)
            emit(baseResult)
        }.flowOn(Dispatchers.IO)

    }

    suspend fun setLikeTrack(uuid: String): Flow<Base> {
        return flow {
            try {
                val baseResult = mClient.setLikeTrack(uuid)
                emit(baseResult)
            } catch (e: Exception) {
                // Failures end the flow without emitting
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun deleteLikeTrack(uuid: String): Flow<Base> {
        return flow {
            try {
                val baseResult = mClient.deleteLikeTrack(uuid)
                emit(baseResult)
            } catch (e: Exception) {
                // Failures end the flow without emitting
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun setLikeAlbum(uuid: String): Flow<Base> {
        return flow {
            try {
                val baseResult = mClient.setLikeAlbum(uuid)
                emit(baseResult)
            } catch (e: Exception) {
                // Failures end the flow without emitting
            }
        }.flowOn(Dispatchers.IO)

    }

    suspend fun deleteLikeAlbum(uuid: String): Flow<Base> {
        return flow {
            try {
                val baseResult = mClient.deleteLikeAlbum(uuid)
                emit(baseResult)
            } catch (e: Exception) {
                // Failures end the flow without emitting
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * With no try block, a failed request is thrown to whoever collects this flow instead of
     * ending it silently.
     */
    suspend fun getLikeByUid(uuid: String): Flow<LikeByUid> {
        return flow {
            val baseResult = mClient.getLikeByUid(uuid)
            emit(baseResult)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sends uuid, play_num and second to the stop endpoint. A successful response emits Success
     * with the body. Any other status emits Failure with the error body's text, and a thrown
     * exception emits Failure with a fixed message, so a collector always receives exactly one
     * value.
     */
    suspend fun stopTrackRecord(
        uuid: String,
        play_num: String,
        second: String
    ): Flow<Result<Base>> {
        return flow {

            try {
                val response = mClient.stop_track_record(uuid, play_num, second)
                if (response.isSuccessful) {
                    response.body().let {
                        emit(Result.Success(it))
                    }
                } else {
                    response.errorBody()!!.string().let {
                        emit(Result.Failure(it))
                    }
                }
            } catch (e: Exception) {
                emit(Result.Failure("未知錯誤"))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Mirrors stopTrackRecord against the start endpoint, with the same three-way result handling.
     */
    suspend fun startTrackRecord(
        uuid: String,
        play_num: String,
        second: String
    ): Flow<Result<Base>> {
        return flow {
            try {
                val response = mClient.start_track_record(uuid, play_num, second)
                if (response.isSuccessful) {
                    response.body().let {
                        emit(Result.Success(it))
                    }
                } else {
                    response.errorBody()!!.string().let {
                        emit(Result.Failure(it))
                    }
                }
            } catch (e: Exception) {
                emit(Result.Failure("未知錯誤"))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Keeps the album the player opened, with its name, cover and the absolute track position,
     * under the last-album keys.
     */
    fun updateOrInsertData(albumData: AlbumData, uuid: String, page: Int, position: Int) {
        EasyDataStore.putData(EasyDataStore.LAST_ALBUMID, uuid)
        EasyDataStore.putData(EasyDataStore.LAST_ALBUMNAME, albumData.album_name)
        EasyDataStore.putData(EasyDataStore.LAST_ALBUMCOVER, albumData.album_image)
        EasyDataStore.putData(EasyDataStore.LAST_POSITION, position)
    }

    fun updateLastPlayTime(uuid: String) {
        EasyDataStore.putData("last_play_time", System.currentTimeMillis())
    }

    /**
     * Marks whether the last album was reopened from the main screen's player bar.
     */
    fun updateLastPlay(uuid: String, isLast: Boolean) {
        EasyDataStore.putData(EasyDataStore.IS_LAST, isLast)
    }

    /**
     * Stores the listening-history range (seconds) that PlayService seeks to on the next prepare.
     */
    suspend fun setHistoryTime(history_end: Long, history_duration: Long) {
        SetHistoryTimeAction(history_end, history_duration).invoke()
    }

    /**
     * As in getLikeByUid, exceptions here propagate to the collector.
     */
    suspend fun getSongPosition(uuid: String): Flow<BaseWithData> {
        return flow {

            mClient.getSongPosition(uuid).let {
                emit(it)
            }

        }.flowOn(Dispatchers.IO)
    }
}
