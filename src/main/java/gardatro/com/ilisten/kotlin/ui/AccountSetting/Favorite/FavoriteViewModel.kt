/*
 * Loads the app's init data as soon as the view model is created, and sends the user's chosen
 * sub-categories and age tag to the server. Each call exposes its progress as LiveData of
 * ApiState. Both calls take the same path: set Loading, collect the repository flow in
 * viewModelScope, then map code 0 to Success and any other code or thrown error to Failure.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.Favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Init
import gardatro.com.ilisten.kotlin.model.repository.InitRepository
import gardatro.com.ilisten.kotlin.model.repository.LoginRepository

@HiltViewModel
class FavoriteViewModel
@Inject
constructor(
    private val loginRepository: LoginRepository,
    private val initRepository: InitRepository
) : ViewModel() {

    // Starts as Empty so observers have a defined state before the first request is made.
    private val _initdata: MutableLiveData<ApiState<Init>> = MutableLiveData<ApiState<Init>>(ApiState.Empty)
    val initdata: LiveData<ApiState<Init>> = _initdata

    private val _updateState: MutableLiveData<ApiState<Base>> = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val updateState: LiveData<ApiState<Base>> = _updateState



    // Runs once per view model instance, so recreating the screen on a configuration change does
    // not repeat the request.
    init {
        getInit()
    }



    fun getInit() {
        viewModelScope.launch {
            _initdata.value = ApiState.Loading
            initRepository.getInit()
                .catch { e ->
                    _initdata.value = ApiState.Failure(e, e.message ?: "")
                }
                .collect { result ->
                   when(result.code){
                       // A server code of 0 is the only success; any other code becomes a Failure
                       // that carries the server's message.
                       0 -> _initdata.value = ApiState.Success(result)
                       else -> _initdata.value = ApiState.Failure(UnknownError(), result.message.toString())
                   }
                }


        }
    }

    // For age "25" and ids ["3","7"], this builds {"user_tag":["25"],"sub_categories":["3","7"]},
    // with the age wrapped in a one-element array.
    fun updateInfo(selectedItemsId: List<String>, age: String) {
        val jsonObject = JSONObject()
        val topTag = JSONArray()
        try {
            topTag.put(age)
            jsonObject.put("user_tag",topTag)
            val jsonArray = JSONArray()
            for (j in selectedItemsId.indices)
                jsonArray.put(selectedItemsId[j])

            jsonObject.put("sub_categories",jsonArray )

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestBody: RequestBody = jsonObject.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull())

        viewModelScope.launch {
            _updateState.value = ApiState.Loading
            loginRepository.updateTagInfo(requestBody)
                .catch { e ->
                    _updateState.value = ApiState.Failure(e, e.message ?: "")
                }
                .collect { result ->
                    when(result.code){
                      // Uses the same code-0 rule as getInit.
                      0 -> _updateState.value = ApiState.Success(result)
                        else -> _updateState.value = ApiState.Failure(UnknownError(), result.message.toString())
                    }
                }
        }

    }
}
