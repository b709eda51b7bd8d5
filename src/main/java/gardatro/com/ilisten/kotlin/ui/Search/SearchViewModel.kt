/*
 * Turns typed search text into search results and keeps a loading flag for the screen. Queries go
 * into a state flow that waits for a pause in typing, skips empty text and fetches results from
 * the repository, exposed as LiveData. The saved tag list is loaded once when the view model is
 * created.
 */
package gardatro.com.ilisten.kotlin.ui.Search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import gardatro.com.ilisten.kotlin.model.entities.Search
import gardatro.com.ilisten.kotlin.model.entities.Tag
import gardatro.com.ilisten.kotlin.model.repository.SearchRepository
import gardatro.com.ilisten.kotlin.util.EasyDataStore

@HiltViewModel
class SearchViewModel @Inject constructor(private val repository: SearchRepository) : ViewModel(){

    /**
     * Starts empty, and the filter below drops empty text, so no search runs until a non-empty
     * query is set.
     */
    private val searchQuery = MutableStateFlow("")
    private val _spinner = MutableLiveData(false)
    val data = MutableLiveData<List<Tag>>()

    val spinner: LiveData<Boolean>
        get() = _spinner

    init {
        viewModelScope.launch {
            // Reads the saved tag list stored under this key into data when the view model is
            // created.
            data.value = EasyDataStore.getListData("tag_data", Tag::class.java)
        }
    }

    private var context: Context? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchData: LiveData<Search> = searchQuery
        .debounce(500)
        .filter {
            it.isNotEmpty()
        }.flatMapLatest {
            // flatMapLatest cancels the previous search when a newer query arrives, and onEach
            // clears the spinner when a result comes out.
            _spinner.value = true
            repository.getSearch(it)
        }
        .onEach { _spinner.value = false }
        .asLiveData()

    fun setSearchQuery(mContext: Context, query: String){
        context = mContext.applicationContext
        // The state flow ignores a value equal to the current one, so repeating the same query
        // does not start a new search.
        searchQuery.value = query
    }
}
