/*
 * Loads an album's tracks one page at a time, exactly 10 per request, using 1-based page numbers
 * as keys, so the row at position p is item p % 10 of page p / 10 + 1. Network and HTTP failures
 * become LoadResult.Error instead of propagating.
 */
package gardatro.com.ilisten.kotlin.ui.Home.AlbumContent

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import retrofit2.HttpException
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class AlbumContentPaginSource(private val funparkapi: IlistenDatabaseAPI.FunParkService,
                              private val uuid: String
) : PagingSource<Int, AlbumTrack>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlbumTrack> =
            try {
                val position = params.key ?: 1
                val tracks = funparkapi.getAlbumDetail(uuid, position, 10).albumData.tracks
                LoadResult.Page(
                        data = tracks,
                        prevKey = if (position == 1) null else position - 1,
                        nextKey = if (tracks.size < 10) null else position + 1
                )
            } catch (exception: IOException) {
                LoadResult.Error(exception)
            } catch (exception: HttpException) {
                LoadResult.Error(exception)
            }

    override fun getRefreshKey(state: PagingState<Int, AlbumTrack>): Int? = 1
}
