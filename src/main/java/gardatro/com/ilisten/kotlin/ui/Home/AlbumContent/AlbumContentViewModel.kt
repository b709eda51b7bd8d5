/*
 * Backs the album screen and its two pages: the album's details, loaded once into albumData and
 * kept in currentAlbum for the track list's offline downloads; the paged track list; follow and
 * unfollow requests, reported through subscribeStatus; and the playable URL of a track to download.
 */
package gardatro.com.ilisten.kotlin.ui.Home.AlbumContent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
import gardatro.com.ilisten.kotlin.model.entities.AlbumContent
import gardatro.com.ilisten.kotlin.model.entities.AlbumTrack
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Get264Token
import gardatro.com.ilisten.kotlin.model.repository.AlbumDetailRepository

@HiltViewModel
class AlbumContentViewModel @Inject constructor(
    private val repository: AlbumDetailRepository
) : ViewModel() {

    companion object {
        /**
         * The album the album screen last loaded; the track list's view model is another instance,
         * so the album is shared here.
         */
        var currentAlbum: AlbumContent? = null
    }

    private val _albumData = MutableLiveData<AlbumContent>()
    val albumData: LiveData<AlbumContent> = _albumData

    // Follow and unfollow both report here; the message of a Success tells them apart. The
    // repository swallows errors, so a request that answers nothing is a Failure.
    private val _subscribeStatus = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val subscribeStatus: LiveData<ApiState<Base>> = _subscribeStatus

    fun getAlbumDetail(uuid: String) {
        viewModelScope.launch {
            // The repository swallows errors, so a failed request publishes nothing.
            repository.getAlbumDetail(uuid).collect {
                currentAlbum = it
                _albumData.value = it
            }
        }
    }

    fun getPagingData(uuid: String): Flow<PagingData<AlbumTrack>> = repository.getAlbumTrack(uuid)

    suspend fun getOfflineFilePath(url: String): Get264Token = repository.getRealFilePath(url)

    fun setLikeAlbum(uuid: String) {
        viewModelScope.launch {
            _subscribeStatus.value = ApiState.Loading
            repository.setLikeAlbum(uuid).onEmpty { _subscribeStatus.value = ApiState.Failure(UnknownError(), "") }
                .collect { _subscribeStatus.value = ApiState.Success(it) }
        }
    }

    fun deleteLikeAlbum(uuid: String) {
        viewModelScope.launch {
            _subscribeStatus.value = ApiState.Loading
            repository.deleteLikeAlbum(uuid).onEmpty { _subscribeStatus.value = ApiState.Failure(UnknownError(), "") }
                .collect { _subscribeStatus.value = ApiState.Success(it) }
        }
    }
}
