/*
 * Serves the Settings tab and the account-settings screen: logout logs in again with the given
 * account type (a guest for "anonymous") and stores the new session; reloadData refreshes the
 * login data of the current session; type_data carries the stored user type for the tab's rows.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.model.entities.Profile
import gardatro.com.ilisten.kotlin.model.repository.SettingRepository
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt builds this view model with a SettingRepository; screens observe logout, reloadStatus,
 * type_data and data, and start work through logout, reloadData and updateTypeData.
 */
@HiltViewModel
class SettingViewModel @Inject constructor(
    private val repository: SettingRepository
) : ViewModel() {

    /**
     * Starts as Empty, and each logout call moves it to Loading and then to either Success or
     * Failure.
     */
    private val _logout = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val logout: LiveData<ApiState<Login>> get() = _logout

    private val _reloadStatus = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val reloadStatus: LiveData<ApiState<Login>> get() = _reloadStatus

    /**
     * Has no value until updateTypeData is first called.
     */
    private val _type_data = MutableLiveData<String>()
    val type_data: LiveData<String> get() = _type_data

    /**
     * Filled once in init from the stored profile; later writes of profile_data by reloadData or
     * logout do not update it.
     */
    val data: MutableLiveData<Profile> = MutableLiveData<Profile>()

    init {
        viewModelScope.launch {
            // The non-null assertion requires a profile to be stored under profile_data before
            // this view model is created, or the launched coroutine throws.
            data.value = EasyDataStore.getObjectData(
                "profile_data",
                Profile::class.java
            )!!
        }
    }

    /**
     * Read from the store on every access, so it reflects the latest write and falls back to
     * "anonymous" when no type was stored.
     */
    val userType: String
        get() = EasyDataStore.getData("user_type", "anonymous")

    /**
     * Call after a login has written user_type so observers of type_data see the new value.
     */
    fun updateTypeData() {
        _type_data.value = userType
    }

    fun reloadData() {
        viewModelScope.launch {
            _reloadStatus.value = ApiState.Loading
            // catch turns an exception thrown by the repository flow into a Failure carrying the
            // exception and its message, or an empty text when the message is null.
            repository.reloadData().catch { e ->
                _reloadStatus.value = ApiState.Failure(e, e.message ?: "")
            }.collect {
                // A response code of 0 means success; the profile is stored before Success is
                // posted, so observers reading the store already get the new profile.
                if (it.code == 0) {
                    EasyDataStore.putObjectData("profile_data", it.profile)
                    _reloadStatus.value = ApiState.Success(it)
                } else {
                    _reloadStatus.value = ApiState.Failure(UnknownError(), it.message.toString())
                }
            }
        }
    }

    /**
     * type is sent as account_type and also stored as user_type, userId as account, psw as
     * password and username as third_party_name, while type_account is only stored locally.
     */
    fun logout(type: String, username: String, userId: String, psw: String, type_account: String) {
        // Both device values are sent as empty strings when nothing was stored for them.
        val device_code: String = EasyDataStore.getData("device_code", "")
        val device_name: String = EasyDataStore.getData("device_name", "")
        val loginJsonObject = JSONObject()
        val deviceObj = JSONObject()
        try {
            loginJsonObject.put("account_type", type)
            loginJsonObject.put("account", userId)
            loginJsonObject.put("password", psw)
            loginJsonObject.put("third_party_name", username)

            // The device object is attached before its fields are put; org.json keeps the
            // reference, so the later fields still appear in the serialized body.
            loginJsonObject.put("device", deviceObj)
            deviceObj.put("device_type", "android")
            deviceObj.put("device_id", device_code)
            deviceObj.put("device_name", device_name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body =
            loginJsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        viewModelScope.launch {
            _logout.value = ApiState.Loading
            repository.login(body).catch { e ->
                _logout.value = ApiState.Failure(e, e.message ?: "")
            }.collect {
                // Tokens, credentials, home-screen lists and account limits are all written before
                // Success is posted, so screens reacting to Success read the new session.
                if (it.code == 0) {
                    EasyDataStore.putData("reflash_token", it.token.refresh_token)
                    EasyDataStore.putData("token", it.token.token)
                    EasyDataStore.putData(
                        "user_type",
                        type
                    )
                    EasyDataStore.putData(
                        "third_party_account",
                        type_account
                    )
                    EasyDataStore.putData("user_account", userId)
                    EasyDataStore.putData("user_psw", psw)
                    EasyDataStore.putListData(
                        "bannercategory_data",
                        it.banner_category
                    )
                    EasyDataStore.putListData("banner_data", it.banners)
                    EasyDataStore.putListData("category_data", it.categories)
                    EasyDataStore.putListData("news_data", it.news)
                    EasyDataStore.putListData("tag_data", it.tags)
                    EasyDataStore.putObjectData("profile_data", it.profile)
                    EasyDataStore.putData(
                        "limit_account_data",
                        it.limit_account
                    )
                    EasyDataStore.putData(
                        "limit_account_message_data",
                        it.limit_account_message
                    )
                    _logout.value = ApiState.Success(it)
                }else{
                    // A nonzero code becomes a Failure with an UnknownError and the server message
                    // as text.
                    _logout.value = ApiState.Failure(UnknownError(),it.message.toString())
                }
            }
        }

    }

}
