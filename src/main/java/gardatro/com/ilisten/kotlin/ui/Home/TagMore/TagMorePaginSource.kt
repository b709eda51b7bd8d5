/*
 * Loads a tag's albums one page at a time, 10 per request, using 1-based page numbers as keys.
 * Network and HTTP failures become LoadResult.Error instead of propagating.
 */
package gardatro.com.ilisten.kotlin.ui.Home.TagMore

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import retrofit2.HttpException
import gardatro.com.ilisten.kotlin.model.entities.TagResult
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class TagMorePaginSource(private val funparkapi: IlistenDatabaseAPI.FunParkService,
                         private val uuid: String
) : PagingSource<Int, TagResult>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TagResult> =
            try {
                val position = params.key ?: 1
                val results = funparkapi.getMoreByTag(uuid, position, 10).data.results
                LoadResult.Page(
                        data = results,
                        prevKey = if (position == 1) null else position - 1,
                        nextKey = if (results.size < 10) null else position + 1
                )
            } catch (exception: IOException) {
                LoadResult.Error(exception)
            } catch (exception: HttpException) {
                LoadResult.Error(exception)
            }

    override fun getRefreshKey(state: PagingState<Int, TagResult>): Int? = 1
}
