/*
 * Turns a search keyword into a JSON body holding "keyword" and sends it in one of two ways.
 * Paging 3 serves a scrolling result list, and a one-shot request returns a whole Search response.
 * Both methods build the body as soon as they are called. Only the network work waits until the
 * flow is collected.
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

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import gardatro.com.ilisten.kotlin.model.entities.Search
import gardatro.com.ilisten.kotlin.model.entities.SearchResult
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.ui.Search.SearchPagingSource

class SearchRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {
    fun getSearchList(query: String): Flow<PagingData<SearchResult>> {
        // A JSONException from put is only logged, leaving the object without the keyword.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("keyword", query)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The body is created once per call and shared by every SearchPagingSource the factory
        // produces, so each refresh resends the same keyword.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString())

        // Pages hold 10 items with no placeholders, so the list grows only as pages load. The
        // factory builds a new source each time the old one is invalidated.
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = { SearchPagingSource(mClient, requestBody) }
        ).flow
    }


    /**
     * The query may be null here, unlike in getSearchList.
     */
    suspend fun getSearch(query: String?): Flow<Search> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("keyword", query)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString())
        return flow {
            try {
                // The request runs on the IO dispatcher through flowOn, once per collection.
                val searchResponse = mClient.search(requestBody)
                emit(searchResponse)
            } catch (e: Exception) {
                // failures are swallowed; the flow completes without emitting
            }
        }.flowOn(Dispatchers.IO)
    }
}
