/*
 * Drives the login, password reset and phone-verification screens. Each public method builds a
 * request, launches a coroutine in viewModelScope and turns the repository's Flow into ApiState
 * values on its own LiveData pair. Every pair starts at ApiState.Empty, becomes Loading when a
 * call starts, then Success when the reply has code 0, or Failure on another code or an upstream
 * exception. Both login paths share logindata and, on success, persist tokens, account fields and
 * the returned lists and profile through EasyDataStore, then fetch an FCM token. That token goes
 * to updateFCMtoken, so a successful login starts a second request reported on responsedata.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Login

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import gardatro.com.ilisten.R
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.model.repository.LoginRepository
import gardatro.com.ilisten.kotlin.service.FirebaseService
import gardatro.com.ilisten.kotlin.util.AESClass
import gardatro.com.ilisten.kotlin.util.EasyDataStore.getData
import gardatro.com.ilisten.kotlin.util.EasyDataStore.putData
import gardatro.com.ilisten.kotlin.util.EasyDataStore.putListData
import gardatro.com.ilisten.kotlin.util.EasyDataStore.putObjectData
import gardatro.com.ilisten.kotlin.util.Result

/**
 * Hilt supplies LoginRepository; screens observe the read-only LiveData properties while only this
 * class writes the mutable backing fields.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repository: LoginRepository
) : ViewModel() {

    /**
     * Shared by login and chtLogin, so observers see whichever of the two last wrote to it.
     */
    private val _logindata = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val logindata: LiveData<ApiState<Login>>
        get() = _logindata

    /**
     * Written only by updateFCMtoken, which both login paths call after a successful login.
     */
    private val _responsedata = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val responsedata: LiveData<ApiState<Base>>
        get() = _responsedata

    private val _resetPsw = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val resetPsw: LiveData<ApiState<Base>>
        get() = _resetPsw

    /**
     * Fed by getSNSCode; getVerifyCode writes to _getVerifySnsCode instead.
     */
    private val _getSnsCode = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val getSnsCode: LiveData<ApiState<Base>>
        get() = _getSnsCode

    /**
     * Can carry IListenPhoneExistException as its Failure cause when the server answers code -2.
     */
    private val _getVerifySnsCode = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val getVerifySnsCode: LiveData<ApiState<Base>>
        get() = _getVerifySnsCode

    private val _postSnsValidate = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val postSnsValidate: LiveData<ApiState<Base>>
        get() = _postSnsValidate


    /**
     * Forwards the enum's string value, so the private overload can also match "cht", which has no
     * LoginType member.
     */
    fun login(context: Context, type: LoginType, username: String, userId: String, psw: String, type_account: String) {
        login(context, type.value, username, userId, psw, type_account)
    }

    /**
     * Builds the JSON login body, posts it through repository.login and, on code 0, stores the
     * session and publishes Success on _logindata.
     */
    private fun login(context: Context, type: String, username: String, userId: String, psw: String, type_account: String) {
        val json = JSONObject()
        try {
            val device = JSONObject()
            // Both lookups default to an empty string, so the device object is sent even when
            // nothing is stored under these keys.
            val device_code = getData("device_code","")
            val device_name = getData("device_name","")
            json.apply {
                put("account_type", type)
                when (type) {
                    // Third-party accounts send the encrypted id and no password
                    LoginType.Google.value, "cht", LoginType.Apple.value, LoginType.Facebook.value -> {
                        // If any listed exception is thrown, this stays empty: account is sent as
                        // an empty string and "encrypt" is not added, since that put follows the
                        // encrypt call.
                        var encryptstr = ""
                        try{
                            encryptstr = AESClass.encrypt(userId, AESClass.getkey())
                            put("encrypt", "gcm")
                        } catch (e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                        } catch (e: NoSuchPaddingException) {
                            e.printStackTrace()
                        } catch (e: InvalidKeyException) {
                            e.printStackTrace()
                        } catch (e: BadPaddingException) {
                            e.printStackTrace()
                        } catch (e: IllegalBlockSizeException) {
                            e.printStackTrace()
                        } catch (e: InvalidAlgorithmParameterException) {
                            e.printStackTrace()
                        }
                        put("account", encryptstr)
                        put("password", "")
                        // Added only for a non-empty type_account; the other branch never sends
                        // it.
                        if (!type_account.isNullOrEmpty()){
                            put("third_party_account", type_account)
                        }
                    }
                    else -> {
                        // Other types, such as LoginType.iListen, send userId and psw unchanged.
                        put("account", userId)
                        put("password", psw)
                    }
                }
                put("third_party_name", username)
                // The device object is put before it is filled; JSONObject keeps the reference, so
                // the three fields added below still appear in the serialized body.
                put("device", device)
                device.apply {
                    put("device_type", "android")
                    put("device_id", device_code)
                    put("device_name", device_name)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Sent as UTF-8 JSON; toMediaTypeOrNull returns null only for a malformed type string.
        val body =  json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        viewModelScope.launch {
            _logindata.value = ApiState.Loading
            repository.login(body)
                .catch {
                    _logindata.value = ApiState.Failure(it, it.message ?: "")
                }.collect {
                    // Only code 0 counts as success; any other code, including a negative one,
                    // takes the else branch.
                    if(it.code == 0) {
                        // Persists both tokens, the login type and account identifiers, and a
                        // password entry.
                        putData("reflash_token", it.token.refresh_token)
                        putData("token", it.token.token)
                        putData("user_type", type)
                        putData("third_party_account",type_account)
                        putData("user_account",userId)
                        // Third-party types store an empty user_psw; the rest store psw as
                        // entered.
                        when(type) {
                            LoginType.Google.value, "cht", LoginType.Apple.value, LoginType.Facebook.value -> {
                                putData("user_psw","")
                            }
                            else -> {
                                putData("user_psw",psw)
                            }
                        }
                        // Each list from the reply is stored under its own key, and the profile as
                        // a single object.
                        putListData("bannercategory_data", it.banner_category)
                        putListData("banner_data", it.banners)
                        putListData("category_data", it.categories)
                        putListData("news_data", it.news)
                        putListData("tag_data", it.tags)
                        putObjectData("profile_data", it.profile)
                    } else {
                        // Publishes Failure and returns from this emission only, skipping the
                        // limit keys, the FCM fetch and Success.
                        _logindata.value = ApiState.Failure(UnknownError(), it.message.toString())
                        return@collect
                    }
                    // Reached only on code 0, because the else branch returns.
                    putData("limit_account_data",it.limit_account)
                    putData("limit_account_message_data",it.limit_account_message)

                    // The listener is registered here and fires when the token task completes; a
                    // failed fetch then replaces the state with Failure, which can follow the
                    // Success set below.
                    FirebaseService.getFcmToken().addOnCompleteListener { task->
                        if (task.isSuccessful) {
                            updateFCMtoken(task.result)
                        } else {
                            _logindata.value = ApiState.Failure(UnknownError(), context.getString(R.string.fcm_token_fail))
                        }
                    }

                    // Set right after registering the listener, without waiting for the FCM task
                    // to finish.
                    _logindata.value = ApiState.Success(it)
                }
        }
    }

    /**
     * Saves the FCM token, sends it as notification_android to repository.updateUserInfo and
     * reports the outcome on _responsedata.
     */
    fun updateFCMtoken(token: String) {
        // Stored before the upload, so the token remains saved even if the request fails.
        putData("notification_android",token)
        val json = JSONObject()
        try{

            json.apply {
                put("notification_android", token)
            }
        }catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch {
            _responsedata.value = ApiState.Loading
            // No catch is attached here, unlike the other calls; server outcomes arrive as Result
            // values instead.
            repository.updateUserInfo(body).collect {
                when(it)
                {
                    is Result.Success -> {
                        // A null data body or a non-zero code both become Failure, with an empty
                        // message when data is null.
                        if (it.data != null && it.data.code == 0){
                            _responsedata.value = ApiState.Success(it.data)
                        }
                        else {
                            _responsedata.value = ApiState.Failure(UnknownError(), it.data?.message ?: "")
                        }
                    }
                    is Result.Failure ->{
                        _responsedata.value = ApiState.Failure(UnknownError(), it.errormsg)
                    }
                    is Result.Loading ->{

                    }
                }
            }
        }
    }

    /**
     * Sends phone, code, device_type and password to repository.resetPsw and maps code 0 to
     * Success, anything else to Failure with the server message.
     */
    fun resetPsw(phone: String, code: String, device_type: String, password: String) {
        viewModelScope.launch {
            _resetPsw.value = ApiState.Loading
            repository.resetPsw(phone,code,device_type,password)
                .catch {
                    _resetPsw.value = ApiState.Failure(it, it.message ?: "")
                }.collect {
                    if (it.code == 0) {
                        _resetPsw.value = ApiState.Success(it)
                    } else {
                        _resetPsw.value = ApiState.Failure(UnknownError(), it.message)
                    }
                }
        }
    }

    /**
     * Requests a verification code for phone, mapping code 0 to Success and code -2 to a Failure
     * whose cause is IListenPhoneExistException, so observers can tell that case apart.
     */
    fun getVerifyCode(phone: String) {
        viewModelScope.launch {
            _getVerifySnsCode.value = ApiState.Loading
            repository.getVerifyCode(phone)
                .catch {
                    _getVerifySnsCode.value = ApiState.Failure(it, it.message ?: "")
                }.collect {
                    when (it.code) {
                        0 -> {
                            _getVerifySnsCode.value = ApiState.Success(it)
                        }
                        -2 -> {
                            _getVerifySnsCode.value = ApiState.Failure(IListenPhoneExistException(), it.message)
                        }
                        else -> {
                            // Every code other than 0 and -2 is logged with its message before
                            // being reported as an UnknownError Failure.
                            Log.e("getSnsCode", "fail: ${it.code} ${it.message}")
                            _getVerifySnsCode.value = ApiState.Failure(UnknownError(), it.message)
                        }
                    }
                }
        }
    }

    /**
     * Same Loading, Success and Failure mapping as resetPsw, written to _getSnsCode; unlike
     * getVerifyCode, code -2 gets no special cause.
     */
    fun getSNSCode(phone: String) {
        viewModelScope.launch {
            _getSnsCode.value = ApiState.Loading
            repository.getSNSCode(phone)
                .catch {
                    _getSnsCode.value = ApiState.Failure(it, it.message ?: "")
                }.collect {
                    if (it.code == 0) {
                        _getSnsCode.value = ApiState.Success(it)
                    } else {
                        _getSnsCode.value = ApiState.Failure(UnknownError(), it.message)
                    }
                }
        }
    }

    /**
     * Submits phone, verifyCode, password and nickName and publishes the result on
     * _postSnsValidate using the code 0 rule.
     */
    fun postSnsValidate(phone: String, verifyCode: String, password: String, nickName: String) {
        viewModelScope.launch {
            _postSnsValidate.value = ApiState.Loading
            repository.postSnsValidate(phone,verifyCode,password,nickName)
                .catch {
                    // Logs with an empty tag; the literal fallback is used only when the exception
                    // has no message.
                    Log.e("", it.message ?: "沒有錯誤訊息")
                    _postSnsValidate.value = ApiState.Failure(it, it.message ?: "")
                }.collect {
                    if (it.code == 0) {
                        _postSnsValidate.value = ApiState.Success(it)
                    } else {
                        _postSnsValidate.value = ApiState.Failure(UnknownError(), it.message)
                    }
                }
        }
    }

    /**
     * Variant of login that always encrypts id, sends the cht_ profile fields and member_id, and
     * shares _logindata and the success handling with login.
     */
    fun chtLogin(
        context: Context, type: String, id: String, member_id: String, birthday: String, gender: String, mobile: String,
        name: String, nickname: String, email: String
    ) {
        // Built the same way as in login, including the device object filled after being put.
        val json = JSONObject()
        try {
            val device = JSONObject()
            val device_code = getData("device_code","")
            val device_name = getData("device_name","")
            json.apply {
                put("account_type", type)
                // Stays empty if encryption throws; then account is sent empty and "encrypt" is
                // omitted.
                var encryptstr = ""
                try{
                    encryptstr = AESClass.encrypt(id, AESClass.getkey())
                    put("encrypt", "gcm")
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: NoSuchPaddingException) {
                    e.printStackTrace()
                } catch (e: InvalidKeyException) {
                    e.printStackTrace()
                } catch (e: BadPaddingException) {
                    e.printStackTrace()
                } catch (e: IllegalBlockSizeException) {
                    e.printStackTrace()
                } catch (e: InvalidAlgorithmParameterException) {
                    e.printStackTrace()
                }
                put("account", encryptstr)
                put("password", "")
                // These fields are sent exactly as passed, empty strings included.
                put("cht_birthday", birthday)
                put("cht_gender", gender)
                put("cht_mobile", mobile)
                put("cht_name", name)
                put("cht_nickname", nickname)
                put("cht_email", email)
                // Always sent, unlike login, which drops an empty type_account.
                put("third_party_account", member_id)
                put("device", device)
                device.apply {
                    put("device_type", "android")
                    put("device_id", device_code)
                    put("device_name", device_name)
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // Same flow as in login: Loading, then Failure on an exception or non-zero code, else
        // stored session data and Success.
        viewModelScope.launch {
            _logindata.value = ApiState.Loading
            repository.login(body)
                .catch {
                    _logindata.value = ApiState.Failure(it, it.message ?: "")
                }.collect {
                    if(it.code == 0) {
                        putData("reflash_token", it.token.refresh_token)
                        putData("token", it.token.token)
                        // Unlike login, the password entry is always stored empty and member_id is
                        // saved as third_party_account.
                        putData("user_type", type)
                        putData("third_party_account",member_id)
                        putData("user_account",id)
                        putData("user_psw","")
                        putListData("bannercategory_data", it.banner_category)
                        putListData("banner_data", it.banners)
                        putListData("category_data", it.categories)
                        putListData("news_data", it.news)
                        putListData("tag_data", it.tags)
                        putObjectData("profile_data", it.profile)
                    } else {
                        _logindata.value = ApiState.Failure(UnknownError(), it.message.toString())
                        return@collect
                    }
                    // Reached only on code 0, because the else branch returns.
                    putData("limit_account_data",it.limit_account)
                    putData("limit_account_message_data",it.limit_account_message)

                    // As in login, a failed token fetch can replace the Success set below with
                    // Failure.
                    FirebaseService.getFcmToken().addOnCompleteListener { task->
                        if (task.isSuccessful) {
                            updateFCMtoken(task.result)
                        } else {
                            _logindata.value = ApiState.Failure(UnknownError(), context.getString(R.string.fcm_token_fail))
                        }
                    }

                    _logindata.value = ApiState.Success(it)
                }
        }
    }

    /**
     * Marker type used only as the Failure cause for code -2 from getVerifyCode.
     */
    class IListenPhoneExistException: Exception()

    /**
     * Each value string is sent as account_type and stored as user_type; only Apple, Google and
     * Facebook take the encrypted third-party branch in login.
     */
    enum class LoginType(val value: String) {
        Apple("apple"),
        Google("google"),
        Facebook("facebook"),
        iListen("ilisten")
    }
}
