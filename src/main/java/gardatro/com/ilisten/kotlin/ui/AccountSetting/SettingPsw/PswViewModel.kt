/*
 * Sends a password change to the server and reports its progress to the UI through LiveData.
 * changePsw puts both passwords into a JSON body, then a viewModelScope coroutine collects the
 * repository flow and maps each Result to an ApiState. Observers see Empty, then Loading, then
 * Success or Failure.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.SettingPsw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.repository.PswSettingRepository
import gardatro.com.ilisten.kotlin.util.Result

@HiltViewModel
class PswViewModel @Inject constructor(private val repository: PswSettingRepository) : ViewModel() {
    /**
     * Assigned in init, starting at ApiState.Empty so observers have a state before any request.
     */
    private val _changePswStatus: MutableLiveData<ApiState<Base>>
    val changePswStatus: LiveData<ApiState<Base>> get() = _changePswStatus
    fun changePsw(oldpsw:String,newpsw:String){
        var jsonObject = JSONObject()
        try {
            jsonObject.put("user_old_password", oldpsw)
            jsonObject.put("user_password", newpsw)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull());
        // viewModelScope uses the main dispatcher, so value can be set directly below, and
        // collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            _changePswStatus.value = ApiState.Loading
            repository.updateUserInfo(requestBody).collect{
                // Result.Loading is ignored because Loading was already posted; a null body or
                // nonzero code becomes Failure carrying the server message or an empty string.
                when(it){
                    is Result.Success -> {
                        // A response code of 0 means the server accepted the change
                        if(it.data != null && it.data.code == 0)
                            _changePswStatus.value = ApiState.Success(it.data)
                        else
                            _changePswStatus.value = ApiState.Failure(UnknownError(),it.data?.message?:"")
                    }
                    is Result.Failure -> _changePswStatus.value = ApiState.Failure(UnknownError(),it.errormsg)
                    is Result.Loading -> {}
                }
            }
        }
    }

    init {
        _changePswStatus = MutableLiveData(ApiState.Empty);
    }
}
