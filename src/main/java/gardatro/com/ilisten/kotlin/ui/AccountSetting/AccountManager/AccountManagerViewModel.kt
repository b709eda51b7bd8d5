/*
 * Holds the account-management screen's state and runs four server actions through the repository:
 * reload profile, bind an account, unbind, and delete the account. Each action launches in
 * viewModelScope, sets its own LiveData to Loading, then collects the repository flow and maps the
 * reply to Success or Failure. Only a reply with code 0 counts as success. A successful reload
 * also writes the profile and account limits into EasyDataStore. The four status streams are
 * independent, so actions can overlap without touching each other's state.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.AccountManager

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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.model.repository.AccountManagerRepository
import gardatro.com.ilisten.kotlin.util.AESClass
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.Result

@HiltViewModel
class AccountManagerViewModel @Inject constructor(private val repository: AccountManagerRepository):
    ViewModel() {
    /**
     * Every status starts as Empty, so an observer attached before any call sees Empty rather than
     * null.
     */
    private val _bindingStatus = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val bindingStatus: LiveData<ApiState<Base>> = _bindingStatus

    private val _unbindStatus = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val unbindStatus:LiveData<ApiState<Base>> = _unbindStatus

    private val _reloadStatus = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val reloadStatus:LiveData<ApiState<Login>> = _reloadStatus

    private val _deleteActStatus = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val deleteActStatus:LiveData<ApiState<Base>> = _deleteActStatus

    /**
     * A reload starts as soon as the view model is built, so reloadStatus moves from Empty to
     * Loading right away.
     */
    init {
        reloadData()
    }

    fun reloadData() {
        viewModelScope.launch {
            _reloadStatus.value=ApiState.Loading
            repository.reloadData()
                .catch {
                    // Catches exceptions thrown upstream in the flow and falls back to a fixed
                    // text when the throwable has no message.
                    _reloadStatus.value= ApiState.Failure(it,it.message?:"未知錯誤")
                }.collect {
                    // A non-zero code is a server-side failure. return@collect ends handling of
                    // this emission, so nothing is written to the store.
                    if(it.code!=0) {
                        _reloadStatus.value = ApiState.Failure(UnknownError(), it.message as String)
                        return@collect
                    }


                    // The store is written before Success is posted, so an observer that reads
                    // EasyDataStore on Success sees the new values.
                    EasyDataStore.putObjectData("profile_data", it.profile)
                    EasyDataStore.putData("limit_account_data",it.limit_account)
                    EasyDataStore.putData("limit_account_message_data",it.limit_account_message)

                    _reloadStatus.value=ApiState.Success(it)
                }
        }
    }


    fun binding(type:String,account:String,email:String) {
        lateinit var accountAES:String
        lateinit var encrypt:String
        try{
            // The account is encrypted with the key from AESClass.getkey(), and the "gcm" tag is
            // sent with it so the request names its scheme.
            accountAES = AESClass.encrypt(account,AESClass.getkey())
            encrypt = "gcm"
        }catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        }catch (e:InvalidKeyException) {
            e.printStackTrace()
        }catch (e: BadPaddingException) {
            e.printStackTrace()
        }catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
        }

        viewModelScope.launch {
            _bindingStatus.value=ApiState.Loading
            // The repository wraps its reply in Result. Result.Loading is ignored because
            // bindingStatus was already set to Loading above.
            repository.binding(type,accountAES,email,encrypt).collect{response->
                when (response) {
                    is Result.Success-> {
                        // Success needs both a Result.Success and a code of 0. A null body fails
                        // the check and gives a Failure with an empty message.
                        if (response.data?.code == 0) {
                            _bindingStatus.value=ApiState.Success(response.data)
                        } else {
                            _bindingStatus.value = ApiState.Failure(UnknownError(), response.data?.message?:"")
                        }
                    }
                    is Result.Failure -> _bindingStatus.value= ApiState.Failure(UnknownError(),response.errormsg)
                    is Result.Loading -> {/*do nothing*/}
                }
            }
        }
    }

    fun unbind(type:String) {
        viewModelScope.launch {
            _unbindStatus.value=ApiState.Loading
            repository.unbind(type)
                .catch {
                    it.printStackTrace()
                    _unbindStatus.value= ApiState.Failure(it,it.message?:"未知錯誤")
                }.collect {
                    // Code 0 means the unbind was accepted. Any other code passes the server's
                    // message to the observer as a Failure.
                    if(it.code==0) {
                        _unbindStatus.value=ApiState.Success(it)
                    } else {
                        _unbindStatus.value= ApiState.Failure(UnknownError(),it.message)
                    }
                }
        }
    }

    /**
     * Uses the same pattern as unbind, passing water_num to the repository unchanged.
     */
    fun deleteAccount(water_num:String) {
        viewModelScope.launch {
            _deleteActStatus.value=ApiState.Loading
            repository.deleteAccount(water_num)
                .catch {
                    it.printStackTrace()
                    _deleteActStatus.value= ApiState.Failure(it,it.message?:"未知錯誤")
                }.collect {
                    if(it.code==0) {
                        _deleteActStatus.value=ApiState.Success(it)
                    } else {
                        _deleteActStatus.value= ApiState.Failure(UnknownError(),it.message)
                    }
                }
        }
    }
}
