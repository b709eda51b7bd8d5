/*
 * Logs the device in on the splash screen, either as an anonymous guest or with the account saved
 * in EasyDataStore, and sends a push notification token to the server. Each of the three network
 * methods builds a JSON body from stored values, launches a coroutine in viewModelScope, and
 * reports Loading, then Success or Failure, through its own LiveData. EasyDataStore is the state
 * these methods share: the device fields are read by both login builders, and a successful login
 * writes the returned tokens and account fields back. putDeviceData must run before either login,
 * or the device_id and device_name are sent empty.
 */
package gardatro.com.ilisten.kotlin.ui.Splash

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

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.model.repository.LoginRepository
import gardatro.com.ilisten.kotlin.util.AESClass
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.Result

@HiltViewModel
class SplashViewModel @Inject constructor(private val repository: LoginRepository) : ViewModel(){
    /**
     * State of login(). It starts as Empty, so observers see no result until a call runs.
     */
    private val _logindata = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val logindata : LiveData<ApiState<Login>> = _logindata

    /**
     * Kept apart from _logindata so the UI can tell the guest and credential login flows apart.
     */
    private val _guestlogindata = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val guestlogindata : LiveData<ApiState<Login>> = _guestlogindata
    private val _updateFcmTokenState = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val updateFcmTokenState :LiveData<ApiState<Base>> = _updateFcmTokenState


    fun guestLogin(){
        // Both default to empty strings, so a guest login made before putDeviceData sends blank
        // device fields.
        val deviceCode = EasyDataStore.getData("device_code", "")
        val deviceName = EasyDataStore.getData("device_name", "")
        val postdata = JSONObject()
        val postdata_device = JSONObject()

        try {
            postdata.put("account_type", "anonymous")
            postdata.put("account", "")
            postdata.put("password", "")
            // The device object is attached before its fields are filled. The parent holds the
            // same instance, so the puts below still appear in the serialized body.
            postdata.put("device", postdata_device)
            postdata_device.put("device_type", "android")
            postdata_device.put("device_id", deviceCode)
            postdata_device.put("device_name", deviceName)

        } catch (e: JSONException) {
            // A JSONException is only logged, and the request still goes out with whatever fields
            // were put before it.
            e.printStackTrace()
        }
        val requestBody = postdata.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())


        // Loading is set inside the coroutine because viewModelScope runs on the main thread,
        // where LiveData.value may be assigned.
        viewModelScope.launch {
            _guestlogindata.value = ApiState.Loading
            // Exceptions from the repository flow become a Failure carrying the exception's
            // message, or an empty string when it has none.
            repository.login(requestBody)
                .catch { e-> _guestlogindata.value = ApiState.Failure(e, e.message?:"") }
                .collect {
                    // A code of 0 means success. Every account field is reset so a previous user's
                    // credentials, third-party account and subscription data do not carry into the
                    // guest session.
                    if (it.code == 0) {
                        EasyDataStore.putData("is_first", false)
                        EasyDataStore.putData("user_type", "anonymous")
                        EasyDataStore.putData("user_account", "")
                        EasyDataStore.putData("user_psw", "")
                        EasyDataStore.putData("reflash_token", it.token.refresh_token)
                        EasyDataStore.putData("token", it.token.token)
                        EasyDataStore.putData("third_party_account", "")
                        EasyDataStore.putData("subscription_product","")
                        EasyDataStore.putData("subscription_type","")

                        _guestlogindata.value = ApiState.Success(it)
                    }
                    else{
                        // A nonzero code still counts as a response, so Failure gets a placeholder
                        // exception and the server's message.
                        _guestlogindata.value = ApiState.Failure(Exception("error"), it.message.toString())
                    }
                }
        }

    }
    fun login(){
        val deviceCode = EasyDataStore.getData("device_code", "")
        val deviceName = EasyDataStore.getData("device_name", "")

        // These defaults make login() with nothing stored send an anonymous account type with an
        // empty account and password.
        val userType = EasyDataStore.getData("user_type","anonymous")
        val thr_acc = EasyDataStore.getData("third_party_account","")
        val userPsw = EasyDataStore.getData("user_psw", "")
        val userAccount = EasyDataStore.getData("user_account", "")

        val postdata = JSONObject()
        val postdata_device = JSONObject()

        try {
            postdata.put("account_type", userType)
            // Third-party accounts send the account encrypted and no password
            if (userType == "google"||userType == "cht"||userType == "apple"||userType == "facebook") {
                // If encryption throws any of the exceptions caught below, this stays empty. The
                // account is then sent as an empty string, and the encrypt field is never set.
                var encryptedAccount: String = ""
                try {
                    encryptedAccount = AESClass.encrypt(userAccount, AESClass.getkey())
                    postdata.put("encrypt", "gcm")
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

                postdata.put("account", encryptedAccount)
                postdata.put("password", "")
                if(userType.isNotEmpty()) {
                    postdata.put("third_party_account", thr_acc)
                }
            } else {
                // All other account types, including anonymous, send the stored account and
                // password in plain fields.
                postdata.put("account", userAccount)
                postdata.put("password", userPsw)
            }
            postdata.put("third_party_name", "")
            postdata.put("device", postdata_device)
            postdata_device.put("device_type", "android")
            postdata_device.put("device_id", deviceCode)
            postdata_device.put("device_name", deviceName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestBody = postdata.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        viewModelScope.launch{
            _logindata.value = ApiState.Loading
            repository.login(requestBody)
                .catch { e-> _logindata.value = ApiState.Failure(e, e.message?:"") }
                .collect {
                    // The values read before the request are written back, so the stored session
                    // matches what was sent. Unlike guestLogin, the subscription fields are left
                    // as they were.
                    if (it.code == 0) {
                        EasyDataStore.putData("is_first", false)
                        EasyDataStore.putData("user_type", userType)
                        EasyDataStore.putData("third_party_account", thr_acc)
                        EasyDataStore.putData("user_account", userAccount)
                        EasyDataStore.putData("user_psw", userPsw)
                        EasyDataStore.putData("reflash_token", it.token.refresh_token)
                        EasyDataStore.putData("token", it.token.token)

                        _logindata.value = ApiState.Success(it)
                    }
                    else{
                        _logindata.value = ApiState.Failure(Exception("error"), it.message.toString())
                    }
                }
        }
    }
    fun updateFCMtoken(token: String){
        // The token is stored before the request is made, so it is kept locally even when the
        // server update fails.
        EasyDataStore.putData("notification_android", token)
        val postdata = JSONObject()
        try {
            postdata.put("notification_android", token)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val requestBody = postdata.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch {
            _updateFcmTokenState.value = ApiState.Loading
            // Result.Loading is ignored because Loading was already posted just above.
            repository.updateUserInfo(requestBody)
                .collect {
                    when (it) {
                        is Result.Success -> _updateFcmTokenState.value = ApiState.Success(it.data)
                        is Result.Failure -> _updateFcmTokenState.value = ApiState.Failure(UnknownError(), it.errormsg)
                        is Result.Loading -> {}
                    }
                }
        }


    }
    /**
     * Defaults to true, so an install with nothing stored counts as first use. Both login paths
     * set it to false after a successful response.
     */
    fun isUserFirst() = EasyDataStore.getData("is_first", true)
    fun getUserType() = EasyDataStore.getData("user_type", "anonymous")
    /**
     * The model becomes device_name and the uuid becomes device_code. Both login methods read
     * these values into the device object of their request.
     */
    fun putDeviceData(model:String , uuid:String){
        EasyDataStore.putData("device_name", model)
        EasyDataStore.putData("device_code", uuid)
    }
}
