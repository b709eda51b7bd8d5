/*
 * Exposes three coupon calls to the UI as LiveData of ApiState: redeeming a code, loading history
 * and loading news. Each method starts a coroutine in viewModelScope and sets its own field to
 * Loading. It then collects the repository flow, turning code 0 into Success and any other code or
 * thrown error into Failure. History and news load once on creation, while sendCoupon runs only
 * when called.
 */
package gardatro.com.ilisten.kotlin.ui.Setting.Coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Coupon
import gardatro.com.ilisten.kotlin.model.entities.CouponHistory
import gardatro.com.ilisten.kotlin.model.entities.CouponNews
import gardatro.com.ilisten.kotlin.model.repository.CouponRepository
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

@HiltViewModel
class CouponViewModel@Inject constructor(
    private val mClient: IlistenDatabaseAPI.FunParkService,
    private val repository: CouponRepository
):ViewModel() {

    /**
     * Starts as Empty so observers can tell that no redemption has been tried yet.
     */
    private val _sendCoupondata = MutableLiveData<ApiState<Coupon>>(ApiState.Empty)
    val sendCoupondata: LiveData<ApiState<Coupon>> = _sendCoupondata

    private val _getCouponHistory = MutableLiveData<ApiState<CouponHistory>>(ApiState.Empty)
    val getCouponHistory: LiveData<ApiState<CouponHistory>> = _getCouponHistory

    private val _getCouponNews = MutableLiveData<ApiState<CouponNews>>(ApiState.Empty)
    val getCouponNews: LiveData<ApiState<CouponNews>> = _getCouponNews


    /**
     * Each call launches its own coroutine and writes only its own LiveData, so neither load waits
     * on the other.
     */
    init {
        getCouponHistory()
        getCouponList()
    }

    fun sendCoupon(coupon:String){
        viewModelScope.launch {
            _sendCoupondata.value = ApiState.Loading
            // catch only sees errors thrown upstream of it; after setting Failure the flow
            // completes, so no Success follows for that call.
            repository.sendCoupon(coupon).catch { e->
                _sendCoupondata.value = ApiState.Failure(e,e.message ?: "")
            }.collect{
                if(it.code==0){
                    _sendCoupondata.value = ApiState.Success(it)
                }else{
                    // A nonzero code arrives as a normal response rather than an exception, so a
                    // new UnknownError is paired with the response message, and a null message
                    // becomes the text null through toString.
                    _sendCoupondata.value =ApiState.Failure(UnknownError(),it.message.toString())
                }
            }
        }
    }

    fun getCouponList(){
        viewModelScope.launch {
            _getCouponNews.value = ApiState.Loading
            repository.getCouponList().catch { e->
                _getCouponNews.value  = ApiState.Failure(e,e.message ?: "")
            }.collect {
                if(it.code ==0){
                    _getCouponNews.value = ApiState.Success(it)
                }else{
                    _getCouponNews.value = ApiState.Failure(UnknownError(),it.message.toString())
                }
            }
        }
    }

    fun getCouponHistory(){
        viewModelScope.launch {
            _getCouponHistory.value = ApiState.Loading
            repository.getCouponHistory().catch { e->
                _getCouponHistory.value = ApiState.Failure(e,e.message ?: "")
            }.collect{
                if(it.code ==0){
                    _getCouponHistory.value = ApiState.Success(it)
                }else{
                    _getCouponHistory.value = ApiState.Failure(UnknownError(),it.message.toString())
                }
            }
        }
    }
}
