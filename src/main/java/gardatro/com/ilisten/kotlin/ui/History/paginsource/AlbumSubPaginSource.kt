/*
 * Loads liked albums page by page for the Paging library, asking for ten results per page number
 * and starting at page 1.
 */
package gardatro.com.ilisten.kotlin.ui.History.paginsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import retrofit2.HttpException
import gardatro.com.ilisten.kotlin.model.entities.SubAlbumResult
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class AlbumSubPaginSource(
    private val funparkapi: IlistenDatabaseAPI.FunParkService
) : PagingSource<Int, SubAlbumResult>(){

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubAlbumResult> {
        return try {
            val position = (params.key ?: 1)
            val response = funparkapi.getLikeAlbum(position,10)

            val results = response.data.results
            // An empty or null result list ends paging. Otherwise key 3 gives a previous key of 2
            // and a next key of 4, and page 1 has no previous key.
            val nextKey = if (results == null || results.isEmpty()) {
                null
            } else {
                position + 1
            }

            LoadResult.Page(
                response.data.results,
                if(position != 1) position - 1 else null ,
                nextKey
            )
        } catch (e: IOException) {
            // Only network and HTTP failures become an error result. Other exceptions propagate to
            // the caller.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SubAlbumResult>): Int? {
        // A refresh always restarts from page 1, wherever the list had been scrolled.
        return 1
    }

}
