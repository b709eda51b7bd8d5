/*
 * Reads the cached tag and banner lists from EasyDataStore when the model is created and again on
 * each reloadData call. It publishes both through LiveData for the home screen.
 */
package gardatro.com.ilisten.kotlin.ui.Home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import gardatro.com.ilisten.kotlin.model.entities.BannerX
import gardatro.com.ilisten.kotlin.model.entities.Tag
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
 ) : ViewModel() {
    val tagData = MutableLiveData<List<Tag>>()
    val bannerData = MutableLiveData<List<BannerX>>()

    init {
        viewModelScope.launch {
            val list_tag = EasyDataStore.getListData("tag_data", Tag::class.java)
            val list_banner = EasyDataStore.getListData("banner_data", BannerX::class.java)
            // viewModelScope runs on the main thread, which setting value requires. Both lists are
            // read before either is published, so observers get tags and banners from the same
            // load.
            tagData.value = list_tag
            bannerData.value = list_banner
        }
    }

    fun reloadData() {
        viewModelScope.launch {
            val list_tag = EasyDataStore.getListData("tag_data", Tag::class.java)
            val list_banner = EasyDataStore.getListData("banner_data", BannerX::class.java)
            tagData.value = list_tag
            bannerData.value = list_banner
        }
    }

}
