/*
 * Wraps the FunParkService calls behind an album screen: a direct suspend call that resolves a
 * song URL to a Get264Token, three cold flows that each fetch one response, and a paged track
 * list. Each flow sends its request only when collected, on Dispatchers.IO, and emits at most one
 * value. On an exception it prints the stack trace and completes without emitting.
 */
package gardatro.com.ilisten.kotlin.model.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import gardatro.com.ilisten.kotlin.model.entities.AlbumContent
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Get264Token
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.ui.Home.AlbumContent.AlbumContentPaginSource

class AlbumDetailRepository
@Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {

    // There is no try/catch here, so any failure from getSongUrlWithToken reaches the caller.
    suspend fun getRealFilePath(url: String) : Get264Token =  mClient.getSongUrlWithToken(url)


    suspend fun getAlbumDetail(uuid : String): Flow<AlbumContent> {
        return flow {
            try {
                val response =  mClient.getAlbumDetail(uuid)
                // Through flowOn, this emit runs on the IO dispatcher, and the collector receives
                // the value in its own context.
                emit (response)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun setLikeAlbum(uuid : String) : Flow<Base> {
        return flow {
            try {
                val response =  mClient.setLikeAlbum(uuid)
                emit (response)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun deleteLikeAlbum(uuid : String) : Flow<Base> {
        return flow {
            try {
                val response =  mClient.deleteLikeAlbum(uuid)
                emit (response)
            } catch (e: Exception){
                e.printStackTrace()
            }
        }.flowOn(Dispatchers.IO)
    }

    // A fresh AlbumContentPaginSource is built for the same uuid whenever the pager asks for one,
    // such as after a refresh. With pageSize 10 the first load defaults to 30 items, and with
    // placeholders disabled the list holds only loaded tracks.
    fun getAlbumTrack(uuid : String): Flow<PagingData<AlbumTrack>> = Pager(
        config = PagingConfig(pageSize = 10, enablePlaceholders = false),
        pagingSourceFactory = {AlbumContentPaginSource(mClient, uuid)}).flow



}
