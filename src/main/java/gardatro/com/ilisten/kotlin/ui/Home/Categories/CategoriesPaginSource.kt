/*
 * Loads category album results one page at a time for a given uuid and sub_uuid, 10 per request,
 * using 1-based page numbers as keys. Network and HTTP failures become LoadResult.Error instead of
 * propagating.
 */
package gardatro.com.ilisten.kotlin.ui.Home.Categories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import retrofit2.HttpException
import gardatro.com.ilisten.kotlin.model.entities.CategoriesResult
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class CategoriesPaginSource(private val funparkapi: IlistenDatabaseAPI.FunParkService,
                            private val uuid:String,
                            private val sub_uuid:String
) : PagingSource<Int, CategoriesResult>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CategoriesResult> =
            try {
                // The first load has no key and starts at page 1. Page 3 yields prevKey 2 and
                // nextKey 4 unless its results are empty, which ends paging.
                val position = params.key ?: 1
                val response = funparkapi.getMoreByCategories(uuid,sub_uuid,position, 10)
                LoadResult.Page(
                        data = response.data.results,
                        prevKey = if (position == 1) null else position - 1,
                        nextKey = if (response.data.results.isEmpty()) null else position + 1
                )
            } catch (exception: IOException) {
                LoadResult.Error(exception)
            } catch (exception: HttpException) {
                LoadResult.Error(exception)
            }

    override fun getRefreshKey(state: PagingState<Int, CategoriesResult>): Int? {
        // Refresh always restarts at page 1, whatever the scroll position held in state.
        return 1
    }
}
