/*
 * Drives the startup screen. On creation it loads init data. login() then sends an anonymous
 * login, saves the returned session and content lists to EasyDataStore, and on success fetches the
 * FCM token and hands it to updateFCMtoken, which saves and uploads it. Each of the three steps
 * reports to its own LiveData, which starts at ApiState.Empty and then moves to Loading and then
 * to Success or Failure. The screen reads only the public read-only views of these.
 */
package gardatro.com.ilisten.kotlin.ui.Splash.Init

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Init
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.model.repository.InitRepository
import gardatro.com.ilisten.kotlin.model.repository.LoginRepository
import gardatro.com.ilisten.kotlin.service.FirebaseService
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.Result

@HiltViewModel
class InitViewModel @Inject constructor(
    private val repository: InitRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * The private mutable holder is written only from this class, while observers get the
     * read-only initdata below.
     */
    private val _initdata = MutableLiveData<ApiState<Init>>(ApiState.Empty)
    val initdata: LiveData<ApiState<Init>> = _initdata


    private val _logindata = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val logindata: LiveData<ApiState<Login>> = _logindata

    private val _updateFcmTokenState = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val updateFcmTokenState: LiveData<ApiState<Base>> = _updateFcmTokenState

    /**
     * Runs once per view model instance, so init data is requested as soon as the screen gets its
     * view model. A response code of 0 is Success. Any other code becomes a Failure carrying the
     * server message. A thrown exception becomes a Failure with its message, or "" when that is
     * null.
     */
    init {
        viewModelScope.launch {
            _initdata.value = ApiState.Loading
            repository.getInit()
                .catch { e -> _initdata.value = ApiState.Failure(e, e.message ?: "") }
                .collect { result ->
                    when (result.code) {
                        0 -> {
                            _initdata.value = ApiState.Success(result)
                        }
                        else -> _initdata.value =
                            ApiState.Failure(UnknownError(), result.message.toString())
                    }
                }
        }
    }

    //login
    fun login(
        resultItems: List<String>, context: Context
    ) {
        // Missing values default to "", so the device keys are always present in the body even
        // before they were stored.
        val device_code = EasyDataStore.getData("device_code","")
        val device_name = EasyDataStore.getData("device_name","")
        var jsonObject = JSONObject()
        var device = JSONObject()
        var arrayJson = JSONArray()
        try {
            jsonObject.put("account_type", "anonymous")
            jsonObject.put("account", "")
            jsonObject.put("password", "")
            // Each selected sub-category becomes one array element, in list order. An empty list
            // sends [].
            for (i in resultItems.indices) {
                arrayJson.put(resultItems[i])
            }
            jsonObject.put("sub_categories", arrayJson)
            // device is added before its fields are set. This still works because the JSONObject
            // holds the same instance, so the later puts appear when the body is serialized.
            jsonObject.put("device", device)
            device.put("device_type", "android")
            device.put("device_id", device_code)
            device.put("device_name", device_name)
        } catch (e: JSONException) {
            // A JSON error is only logged. The request is still sent with whatever keys were added
            // before the failure.
            e.printStackTrace()
        }
        val body = jsonObject.toString().toRequestBody(("application/json; charset=utf-8").toMediaTypeOrNull())
        viewModelScope.launch {
            _logindata.value = ApiState.Loading
            loginRepository.login(body)
                .catch { e -> _logindata.value = ApiState.Failure(e, e.message ?: "") }
                .collect { result ->
                    Log.d("TAG", "login: "+result.code)
                    // Only code 0 counts as a successful login. Its token, refresh token,
                    // anonymous account fields and content lists are then persisted for later
                    // screens to read back under these same keys.
                    when (result.code) {
                        0 -> {
                            //第一次登入,儲存資料
                            //資料存存本機
                            EasyDataStore.putData("is_first", false)
                            EasyDataStore.putData("reflash_token",result.token.refresh_token)
                            EasyDataStore.putData("token",result.token.token)
                            EasyDataStore.putData("user_type","anonymous")
                            EasyDataStore.putData("user_account","")
                            EasyDataStore.putData("user_psw","")
                            EasyDataStore.putListData("bannercategory_data",result.banner_category)
                            EasyDataStore.putListData("banner_data",result.banners)
                            EasyDataStore.putListData("category_data",result.categories)
                            EasyDataStore.putListData("news_data",result.news)
                            EasyDataStore.putListData("tag_data",result.tags)
                            EasyDataStore.putObjectData("profile_data",result.profile)
                        }
                        else -> {
                            // Any other code shows the server message as a Failure. The return
                            // below ends handling of this emission, so the limit fields, the
                            // Success state and the FCM step are all skipped.
                            _logindata.value =
                                ApiState.Failure(UnknownError(), result.message.toString())
                            return@collect
                        }
                    }
                    // The account-limit fields are stored only on the success path, after the
                    // session data.
                    EasyDataStore.putData("limit_account_data",result.limit_account)
                    EasyDataStore.putData("limit_account_message_data",result.limit_account_message)
                    // Success is published before the FCM token is fetched. If fetching the token
                    // then fails, logindata is overwritten with a Failure, so observers can see
                    // Success followed by Failure.
                    _logindata.value = ApiState.Success(result)
                    FirebaseService.getFcmToken()
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // The completion listener runs asynchronously. The context is used
                                // only to build the failure message.
                                updateFCMtoken(task.result)
                            } else {
                                _logindata.value = ApiState.Failure(
                                    UnknownError(), context.getString(
                                        R.string.fcm_token_fail
                                    )
                                )
                            }
                        }
                }
        }
    }

    /**
     * The token is saved locally before the upload starts, so it stays stored even if the request
     * later fails.
     */
    fun updateFCMtoken(token: String) {
        //儲存 FCM token
        EasyDataStore.putData(
            "notification_android",
            token
        )
        var jsonObject = JSONObject()
        try {
            jsonObject.put("notification_android", token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = jsonObject.toString().toRequestBody(("application/json; charset=utf-8").toMediaTypeOrNull())
        viewModelScope.launch {
            _updateFcmTokenState.value = ApiState.Loading
            // Unlike the other two requests, this flow has no catch operator, and Result.Loading
            // emissions leave the state unchanged.
            loginRepository.updateUserInfo(body)
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            // A Success wrapper can still be a failure. A null payload or a
                            // non-zero code is reported with the server message, or "" when the
                            // payload is null.
                            if (result.data == null || result.data!!.code != 0) {
                                _updateFcmTokenState.value = ApiState.Failure(
                                    UnknownError(),
                                    result.data?.message ?: ""
                                )
                            } else {
                                _updateFcmTokenState.value = ApiState.Success(result.data!!)
                            }
                        }
                        is Result.Failure -> _updateFcmTokenState.value =
                            ApiState.Failure(UnknownError(), result.errormsg)
                        is Result.Loading -> {}
                    }
                }
        }
    }

}
