/*
 * Fetches the user's liked tracks as a cold flow that emits one response, with the request running
 * on the IO dispatcher.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import gardatro.com.ilisten.kotlin.model.entities.FavoriteTrackResponse
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class MyListenRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {
    //TODO: 將page = 1,proxPerPage =500 寫成常數
    fun getAllFavoriteTracks() = flow<FavoriteTrackResponse> {
        try {
            // Requests only page 1 at a page size of 500, and no later page is ever requested
            // here.
            val allFavoriteTracks = mClient.getLikeTrack(1, 500)
            emit(allFavoriteTracks)
        } catch (e: Exception) {
            // The error is only logged, so collectors see the flow complete with nothing emitted.
            e.printStackTrace()
        }
    }.flowOn(Dispatchers.IO)
}
