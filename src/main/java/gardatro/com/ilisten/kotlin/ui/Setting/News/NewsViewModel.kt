/*
 * Loads the stored news list once, when the view model is created, and publishes it through
 * LiveData for observing screens.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.News

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import gardatro.com.ilisten.kotlin.model.entities.New
import gardatro.com.ilisten.kotlin.util.EasyDataStore

class NewsViewModel : ViewModel() {
    val data = MutableLiveData<List<New>>()
    init {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be assigned directly here.
            data.value = EasyDataStore.getListData("news_data",New::class.java)
        }
    }

}
