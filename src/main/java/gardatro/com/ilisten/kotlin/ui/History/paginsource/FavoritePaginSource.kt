/*
 * Loads the user's favorite tracks page by page for the Paging library, asking for ten results per
 * page number and starting at page 1.
 */
package gardatro.com.ilisten.kotlin.ui.History.paginsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import retrofit2.HttpException
import gardatro.com.ilisten.kotlin.model.entities.FavoriteTrack
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class FavoritePaginSource(
    private val funparkapi: IlistenDatabaseAPI.FunParkService
) : PagingSource<Int, FavoriteTrack>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FavoriteTrack> {
        return try {
            val position = (params.key ?: 1)
            val results = funparkapi.getLikeTrack(position, 10).data.results
            // An empty page ends paging, and page 1 has no previous key.
            LoadResult.Page(
                results,
                if (position != 1) position - 1 else null,
                if (results.isEmpty()) null else position + 1
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, FavoriteTrack>): Int? = 1
}
