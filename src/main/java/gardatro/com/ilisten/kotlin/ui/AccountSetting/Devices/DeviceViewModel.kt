/*
 * Tracks two server requests for the device screen and exposes each as LiveData holding an
 * ApiState: a reload that starts once when the view model is created, and a device deletion that
 * starts on demand. Each request first sets Loading, then collects the repository flow. A result
 * with code 0 becomes Success, and any other code becomes Failure carrying the server's message.
 * An exception thrown by the flow also becomes Failure, using the exception's message or an empty
 * string.
 */
package gardatro.com.ilisten.kotlin.ui.AccountSetting.Devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.model.repository.DevicesRepository
import gardatro.com.ilisten.kotlin.util.EasyDataStore

@HiltViewModel
class DeviceViewModel @Inject constructor(
    private val repository: DevicesRepository
) : ViewModel() {

    /**
     * Starts as Empty so observers see a defined state before the first deletion is requested.
     */
    private val _deleteDeviceStatus = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val deleteDeviceStatus: LiveData<ApiState<Base>> = _deleteDeviceStatus

    private val _reloadStatus = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val reloadStatus: LiveData<ApiState<Login>> = _reloadStatus

    init {
        // Runs during construction, so the first observer of reloadStatus finds the request
        // already under way.
        reloadData()
    }

    private fun reloadData(){
        // Launched in viewModelScope, so the collection is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            _reloadStatus.value = ApiState.Loading
            // The catch operator handles only exceptions from the upstream flow; an exception
            // thrown inside the collect block is not turned into Failure here.
            repository.reloadData().catch {
                _reloadStatus.value = ApiState.Failure(it, it.message ?: "")
            }.collect { result ->
                if (result.code == 0) {
                    _reloadStatus.value = ApiState.Success(result)
                } else {
                    _reloadStatus.value =
                        ApiState.Failure(UnknownError(), result.message as String)
                }
            }
        }
    }

    /**
     * Each call launches its own coroutine, and all of them write the same LiveData, so with
     * overlapping calls observers see whichever result arrives last.
     */
    fun deleteDevice(deviceId: String){
        viewModelScope.launch {
            _deleteDeviceStatus.value = ApiState.Loading
            repository.deleteDevice(deviceId).catch {
                _deleteDeviceStatus.value = ApiState.Failure(it, it.message ?: "")
            }.collect { result ->
                if (result.code == 0) {
                    _deleteDeviceStatus.value = ApiState.Success(result)
                } else {
                    _deleteDeviceStatus.value =
                        ApiState.Failure(UnknownError(), result.message)
                }
            }
        }
    }

    /**
     * Reads the same key, with the same default, that DevicesAdapter uses to mark the current
     * device.
     */
    fun getDeviceInfo(): String {
        return EasyDataStore.getData("device_code", "")
    }
}
