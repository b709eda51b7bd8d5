/*
 * Turns repository flows for loading and updating the user profile into LiveData states that the
 * UI observes. Each request runs in viewModelScope, first posts Loading, then maps each emitted
 * result to Success or Failure. Loading the profile and saving it report through separate
 * LiveData, so a save never overwrites the loaded profile state. The profile is fetched as soon as
 * the ViewModel is built.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.UserInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.UserInfo
import gardatro.com.ilisten.kotlin.model.repository.UserInfoRepository
import gardatro.com.ilisten.kotlin.util.Result

@HiltViewModel
class UserInfoViewModel @Inject constructor(private val repository: UserInfoRepository) : ViewModel() {
    /**
     * Starts as Empty, so observers get a value before any save is made.
     */
    private val _responsedata = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val responsedata: LiveData<ApiState<Base>> = _responsedata

    private  val _userInfodata = MutableLiveData<ApiState<UserInfo>>(ApiState.Empty)
    val userInfodata: LiveData<ApiState<UserInfo>> = _userInfodata

    init {
        // Runs once at construction; calling getUserInfo again re-fetches and resets the state to
        // Loading.
        getUserInfo()
    }

    fun setUserInfo(data: JSONObject) {
        // The whole JSON object is sent as a UTF-8 JSON body, serialized once before the coroutine
        // starts.
        val requestBody = data.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        viewModelScope.launch {
            _responsedata.value = ApiState.Loading
            repository.setUserInfo(requestBody).collect {
                when (it) {
                    is Result.Success -> {
                        // A code of 0 marks a successful update
                        if (it.data != null && it.data!!.code == 0)
                            _responsedata.value = ApiState.Success(it.data!!)
                        else
                            _responsedata.value = ApiState.Failure(UnknownError(), it.data?.message?:"")
                    }

                    is Result.Failure -> {
                        _responsedata.value = ApiState.Failure(UnknownError(), it.errormsg)
                    }

                    // The repository can emit Loading itself, which puts the state back to
                    // Loading.
                    Result.Loading -> _responsedata.value = ApiState.Loading
                }
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            _userInfodata.value = ApiState.Loading
            // Exceptions from the repository flow end up as Failure carrying the exception itself.
            repository.getUserInfo().catch {
                _userInfodata.value = ApiState.Failure(it, it.message?:"")
            }.collect {
                if (it.code == 0)
                    _userInfodata.value = ApiState.Success(it)
                else
                    _userInfodata.value = ApiState.Failure(UnknownError(), it.message)
            }
        }
    }
}
