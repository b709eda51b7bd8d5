/*
 * Backs the My Listen pages: paged play history, favorite tracks and followed albums, each a fresh
 * Pager flow of ten items a page, and the whole favorite list fetched on demand into
 * allFavoriteTracks as Loading, then Success with the response whatever its code.
 */
package gardatro.com.ilisten.kotlin.ui.History

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.FavoriteTrack
import gardatro.com.ilisten.kotlin.model.entities.FavoriteTrackResponse
import gardatro.com.ilisten.kotlin.model.entities.PlayRecordResult
import gardatro.com.ilisten.kotlin.model.entities.SubAlbumResult
import gardatro.com.ilisten.kotlin.model.repository.MyListenRepository
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.ui.History.paginsource.AlbumSubPaginSource
import gardatro.com.ilisten.kotlin.ui.History.paginsource.FavoritePaginSource
import gardatro.com.ilisten.kotlin.ui.History.paginsource.HistoryPaginSource

@HiltViewModel
class MyListenViewModel @Inject constructor(
    private val mClient: IlistenDatabaseAPI.FunParkService,
    private val repository: MyListenRepository
) : ViewModel() {

    private val config = PagingConfig(pageSize = 10, enablePlaceholders = false)

    val favoriteTracks: Flow<PagingData<FavoriteTrack>> =
        Pager(config) { FavoritePaginSource(mClient) }.flow

    private val _allFavoriteTracks = MutableLiveData<ApiState<FavoriteTrackResponse>>(ApiState.Empty)
    val allFavoriteTracks: LiveData<ApiState<FavoriteTrackResponse>> = _allFavoriteTracks

    fun getHistory(): Flow<PagingData<PlayRecordResult>> = Pager(config) { HistoryPaginSource(mClient) }.flow

    fun getFollowAlbums(): Flow<PagingData<SubAlbumResult>> = Pager(config) { AlbumSubPaginSource(mClient) }.flow

    fun getAllFavoriteTracks() {
        viewModelScope.launch {
            // Set before the request starts, so an observer added after this call sees Loading
            // rather than the previous result.
            _allFavoriteTracks.value = ApiState.Loading
            // The repository swallows errors, so a failed request leaves Loading in place.
            repository.getAllFavoriteTracks().collect {
                _allFavoriteTracks.value = ApiState.Success(it)
            }
        }
    }
}
