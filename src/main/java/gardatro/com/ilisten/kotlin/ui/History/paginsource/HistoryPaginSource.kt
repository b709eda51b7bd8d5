/*
 * Loads recent play records page by page for the Paging library, asking for ten results per page
 * number and starting at page 1.
 */
package gardatro.com.ilisten.kotlin.ui.History.paginsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import retrofit2.HttpException
import gardatro.com.ilisten.kotlin.model.entities.PlayRecordResult
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class HistoryPaginSource(
    private val funparkapi: IlistenDatabaseAPI.FunParkService
) : PagingSource<Int, PlayRecordResult>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PlayRecordResult> {
        return try {
            val position = (params.key ?: 1)
            val response = funparkapi.getRecentBook(position,10)

            val results = response.data.results
            // A null or empty page stops further loading. For key 5 the previous key is 4 and the
            // next is 6, and page 1 has no previous key.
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
            // Network and HTTP failures become an error result that the Paging library can retry.
            // Any other exception propagates.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PlayRecordResult>): Int? {
        // Ignores the saved scroll state, so every refresh reloads from the first page.
        return 1
    }

}
