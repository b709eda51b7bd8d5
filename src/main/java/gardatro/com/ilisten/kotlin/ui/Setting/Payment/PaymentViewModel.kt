/*
 * Exposes Google billing and account requests to the UI as LiveData holding ApiState values. Each
 * request method launches a coroutine, sets its own LiveData to Loading, and collects a Flow from
 * GoogleBillingRepository, turning each emission into Success and any upstream exception into
 * Failure. The streams share no state, so calls may come in any order. Repeated calls to one
 * method run concurrently, and the last write wins.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Payment

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.CheckOrder
import gardatro.com.ilisten.kotlin.model.entities.GoogleAccsessTokenBean
import gardatro.com.ilisten.kotlin.model.entities.GooglePayPurchase
import gardatro.com.ilisten.kotlin.model.entities.OrderList
import gardatro.com.ilisten.kotlin.model.entities.UserInfo
import gardatro.com.ilisten.kotlin.model.repository.GoogleBillingRepository
import gardatro.com.ilisten.kotlin.util.EasyDataStore

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val repository: GoogleBillingRepository,
) : ViewModel() {
    /**
     * Every stream starts as Empty, so an observer attached before any request sees a defined
     * state. Only this class writes the private mutable half, and the UI reads the public half.
     */
    private val _access_token = MutableLiveData<ApiState<Response<GoogleAccsessTokenBean>>>(ApiState.Empty)
    val access_token: LiveData<ApiState<Response<GoogleAccsessTokenBean>>> = _access_token
    private val _queryAllPurchase = MutableLiveData<ApiState<Response<GooglePayPurchase>>>(ApiState.Empty)
    val queryAllPurchase: LiveData<ApiState<Response<GooglePayPurchase>>> = _queryAllPurchase

    private val _userInfodata = MutableLiveData<ApiState<UserInfo>>(ApiState.Empty)
    val userInfodata: LiveData<ApiState<UserInfo>> = _userInfodata
    private val _orderlist = MutableLiveData<ApiState<OrderList>>(ApiState.Empty)
    val orderlist: LiveData<ApiState<OrderList>> = _orderlist
    private val _checkOrder = MutableLiveData<ApiState<CheckOrder>>(ApiState.Empty)

    val checkOrder: LiveData<ApiState<CheckOrder>> = _checkOrder

    private val _buyitem = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val buyitem: LiveData<ApiState<Base>> = _buyitem


    fun getAccess_token(
        client_id: String,
        grant_type: String,
        client_secret: String,
        reflashToken: String,

        ) {
        // viewModelScope runs on the main dispatcher, which is why value is assigned directly
        // instead of with postValue. The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _access_token.value = ApiState.Loading
            // Because catch sits before collect, it handles only exceptions thrown by the
            // repository flow. A null exception message becomes an empty string.
            repository.getAccess_token(
                client_id, grant_type, client_secret, reflashToken
            )
                .catch { _access_token.value = ApiState.Failure(it, it.message ?: "") }
                .collect { _access_token.value = ApiState.Success(it) }
        }
    }

    fun queryAllPurchase(
        accsessToken: String
    ) {
        viewModelScope.launch {
            _queryAllPurchase.value = ApiState.Loading
            repository.queryAllPurchase(accsessToken)
                .catch { _queryAllPurchase.value = ApiState.Failure(it, it.message ?: "") }
                .collect { _queryAllPurchase.value = ApiState.Success(it) }
        }
    }

    fun  getUserInfo() {
        Log.d("TAG", "getUserInfo: ")
        viewModelScope.launch {
            _userInfodata.value = ApiState.Loading
            repository.getUserInfo()
                .catch { _userInfodata.value = ApiState.Failure(it, it.message ?: "") }
                .collect { _userInfodata.value = ApiState.Success(it) }
        }
    }

    fun getOrderList() {
        viewModelScope.launch {
            _orderlist.value = ApiState.Loading
            repository.getOrderList()
                .catch { _orderlist.value = ApiState.Failure(it, it.message ?: "") }
                .collect { _orderlist.value = ApiState.Success(it) }
        }
    }

    fun checkOrder(code: String) {
        viewModelScope.launch {
            _checkOrder.value = ApiState.Loading

            repository.checkOrder(
                code
            )
                .catch { _checkOrder.value = ApiState.Failure(it, it.message ?: "") }
                .collect { _checkOrder.value = ApiState.Success(it) }
        }
    }

    fun buy(
        code: String, team: String, item_code: String, token: String
    ) {
        viewModelScope.launch {
            _buyitem.value = ApiState.Loading
            // These JSON keys are what the server receives: item_code is sent as validate_param1
            // and token as validate_param2. Renaming the parameters leaves the payload unchanged,
            // but renaming the keys does not.
            val jsonObject = JSONObject()
            jsonObject.put("code", code)
            jsonObject.put("team", team)
            jsonObject.put("validate_param1", item_code)
            jsonObject.put("validate_param2", token)
            val body: RequestBody = jsonObject.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )

            repository.buyitem(
                body
            )
                .catch { _buyitem.value = ApiState.Failure(it, it.message ?: "") }

                .collect {
                    // A response that arrives without an exception still counts as a failure
                    // unless its code is 0. For example, code 1 with message "x" yields
                    // Failure(UnknownError(), "x"), carrying the server message rather than an
                    // exception message.
                    if (it.code == 0) {
                        _buyitem.value = ApiState.Success(it)
                    } else {
                        _buyitem.value = ApiState.Failure(UnknownError(), it.message)
                    }
                }
        }
    }


    fun getUserType(): String? {
        // Reads the stored "user_type" entry with "anonymous" as the fallback and returns what
        // EasyDataStore gives back, which the signature allows to be null.
        return EasyDataStore.getData("user_type", "anonymous")
    }



}
