/*
 * Holds the player screen's state. It turns repository and login flows into ApiState values in
 * LiveData, and keeps play mode, speed and user type in step with EasyDataStore. Each network
 * action sets its LiveData to Loading, then to Success with the emitted response, or to Failure
 * with the message of the exception caught from the flow. All of this runs in viewModelScope, so
 * the work stops when the model is cleared. Album loading also writes paging position and play
 * mode back through the repository, and re-login picks guest or account login from the stored user
 * type and builds the JSON body itself.
 */
package gardatro.com.ilisten.kotlin.ui.Player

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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import gardatro.com.ilisten.kotlin.model.entities.Album
import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.BaseWithData
import gardatro.com.ilisten.kotlin.model.entities.LikeByUid
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.model.repository.LoginRepository
import gardatro.com.ilisten.kotlin.model.repository.PlayRepository
import gardatro.com.ilisten.kotlin.util.AESClass
import gardatro.com.ilisten.kotlin.util.EasyDataStore
import gardatro.com.ilisten.kotlin.util.LastAlbumStorage

/**
 * Both repositories come in through constructor injection, and repository is public, so callers
 * can reach it directly.
 */
@HiltViewModel
class PlayViewModel @Inject constructor(
    val repository: PlayRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {
    /**
     * Persisted by ordinal under player_mode, so reordering or inserting constants changes what
     * already stored values load as.
     */
    enum class PlayMode {
        NORMAL_MODE,
        REPEAT_ALL_MODE,
        REPEAT_RANDOM_MODE,
        REPEAT_SINGLE_MODE
    }
    /**
     * Persisted by ordinal under player_speed, with the same ordering rule as PlayMode.
     */
    enum class SpeedMode {
        SPEED_1_0,
        SPEED_1_2,
        SPEED_1_5,
        SPEED_2_0
    }

    /**
     * Written only by loadLastData().
     */
    private val _loadLastData = MutableLiveData<LastAlbumStorage.SaveLastData>()
    val loadLastData = _loadLastData
    // 播放器模式
    private val _playMode = MutableLiveData<PlayMode>()
    val playMode = _playMode
    // 播放器速度
    private val _speedMode = MutableLiveData<SpeedMode>()
    val speedMode = _speedMode
    //使用者類型
    private val _usertype = MutableLiveData<String>()
    val usertype: MutableLiveData<String> = _usertype

    /**
     * Starts at ApiState.Empty so observers see a defined state before any request; the other
     * ApiState holders below follow the same pattern.
     */
    private val _albumdata = MutableLiveData<ApiState<Album>>(ApiState.Empty)
    val albumdata: LiveData<ApiState<Album>> = _albumdata

    internal val _logindata = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val logindata: LiveData<ApiState<Login>> = _logindata

    internal val _guestlogindata = MutableLiveData<ApiState<Login>>(ApiState.Empty)
    val guestlogindata: LiveData<ApiState<Login>> = _guestlogindata

    internal val _likeAlbumStatus = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val likeAlbumStatus: LiveData<ApiState<Base>> = _likeAlbumStatus

    internal val _likeTrackStatus = MutableLiveData<ApiState<Base>>(ApiState.Empty)
    val likeTrackStatus: LiveData<ApiState<Base>> = _likeTrackStatus

    private val _getLikebyUid = MutableLiveData<ApiState<LikeByUid>>(ApiState.Empty)
    val getLikebyUid: LiveData<ApiState<LikeByUid>> = _getLikebyUid

    private val _getSongPosition = MutableLiveData<ApiState<BaseWithData>>(ApiState.Empty)
    val getSongPosition: LiveData<ApiState<BaseWithData>> = _getSongPosition

    /**
     * Mode and speed are read synchronously, so they have values as soon as the model exists; the
     * user type is read in a coroutine, so usertype stays unset until that coroutine runs.
     */
    init {
        loadPlayMode()
        loadSpeedMode()
        viewModelScope.launch {
            _usertype.value = EasyDataStore.getData("user_type", "anonymous")
        }
    }


    fun getAlbumData(
        uuid: String,
        position: Int,
        actionFromBar: Boolean
    ) {
        // Loading is set on the calling thread before the coroutine starts, so observers see it at
        // once.
        _albumdata.value = ApiState.Loading
        // 每頁 10 首，換算出目前位置所在的頁碼
        val page: Int = position / 10 + 1
        viewModelScope.launch {
            repository.getAlbumData(uuid, page)
                .catch {
                    _albumdata.value = ApiState.Failure(it, it.message ?: "")
                }
                .collect { response ->
                    _albumdata.value = ApiState.Success(response)
                    // Success has already been emitted before this runs, so the play mode and
                    // stored data change after observers get the album.
                    response.albumData?.let {
                        // Only the string "1" selects single-track repeat; any other value,
                        // including null, resets to normal mode, and setPlayMode also persists the
                        // choice.
                        if (it.play_mode=="1"){
                            _playMode.postValue(PlayMode.REPEAT_SINGLE_MODE)
                            setPlayMode(PlayMode.REPEAT_SINGLE_MODE)
                        } else {
                            _playMode.postValue(PlayMode.NORMAL_MODE)
                            setPlayMode(PlayMode.NORMAL_MODE)
                        }
                        // Records the album with its page and the original position so a later
                        // session can resume from it.
                        repository.updateOrInsertData(it, uuid, page, position)
                        repository.updateLastPlayTime(uuid)
                        // The last-play flag is set only when the request came from the bar; other
                        // callers just update the play time.
                        if (actionFromBar) {
                            repository.updateLastPlay(uuid, true)
                        }
                    }
                }
        }
    }

    /**
     * Liking and unliking an album both report through likeAlbumStatus, so an observer cannot tell
     * the two actions apart from the state alone.
     */
    fun setLikeAlbum(uuid:String){
        viewModelScope.launch {
            _likeAlbumStatus.value = ApiState.Loading
            repository.setLikeAlbum(uuid)
                .catch { SetLikeAlbumErrorHandler(this@PlayViewModel).invoke(it) }
                .collect(SetLikeAlbumCollector(this@PlayViewModel))
        }
    }

    fun deleteLikeAlbum(uuid:String){
        viewModelScope.launch {
            _likeAlbumStatus.value = ApiState.Loading
            repository.deleteLikeAlbum(uuid)
                .catch { SetLikeAlbumErrorHandler(this@PlayViewModel).invoke(it) }
                .collect(SetLikeAlbumCollector(this@PlayViewModel))
        }
    }

    /**
     * Track like and unlike share likeTrackStatus in the same way as the album pair.
     */
    fun setLikeTrack(uuid:String){
        viewModelScope.launch {
            _likeTrackStatus.value = ApiState.Loading
            repository.setLikeTrack(uuid)
                .catch { SetLikeTrackErrorHandler(this@PlayViewModel).invoke(it) }
                .collect(SetLikeTrackCollector(this@PlayViewModel))
        }
    }
    fun deleteLikeTrack(uuid:String){
        viewModelScope.launch {
            _likeTrackStatus.value = ApiState.Loading
            repository.deleteLikeTrack(uuid)
                .catch { SetLikeTrackErrorHandler(this@PlayViewModel).invoke(it) }
                .collect(SetLikeTrackCollector(this@PlayViewModel))
        }
    }
    fun getLikeByUid(uuid: String){
        viewModelScope.launch {
            _getLikebyUid.value = ApiState.Loading
            repository.getLikeByUid(uuid)
                .catch {
                    _getLikebyUid.value = ApiState.Failure(it, it.message ?: "")
                }
                .collect { response ->
                    _getLikebyUid.value = ApiState.Success(response)
                }
        }
    }
    /**
     * Fire-and-forget: the result is not exposed, and any failure is left to the repository.
     */
    fun setHistoryTime(history_end: Long, history_duration: Long){
        viewModelScope.launch {
            repository.setHistoryTime(history_end, history_duration)
        }
    }
    /**
     * As in getAlbumData, Loading is set before the launch rather than inside it.
     */
    fun getSongPosition(trackUid: String){
        _getSongPosition.value = ApiState.Loading
        viewModelScope.launch {
            repository.getSongPosition(trackUid)
                .catch {
                    _getSongPosition.value = ApiState.Failure(it, it.message ?: "")
                }
                .collect { response ->
                    _getSongPosition.value = ApiState.Success(response)
                }
        }
    }
    private fun loadPlayMode(){
        // The stored ordinal indexes PlayMode.values(); for example 3 loads REPEAT_SINGLE_MODE,
        // and a missing key loads NORMAL_MODE.
        _playMode.value = PlayMode.values()[EasyDataStore.getData("player_mode", 0)]
    }
    fun setPlayMode(mode: PlayMode){
        _playMode.value = mode
        viewModelScope.launch {
            // The LiveData changes at once, and the stored ordinal is written later in the
            // coroutine.
            EasyDataStore.putData("player_mode", _playMode.value?.ordinal ?: 0)
        }
    }
    private fun loadSpeedMode(){
        _speedMode.value = SpeedMode.values()[EasyDataStore.getData("player_speed", 0)]
    }
    fun setSpeedMode(mode: SpeedMode){
        _speedMode.value = mode
        viewModelScope.launch {
            EasyDataStore.putData("player_speed", _speedMode.value?.ordinal ?: 0)
        }
    }

    fun loadLastData(){
        viewModelScope.launch{
            val lastdata = LastAlbumStorage.loadAlbum()
            // postValue delivers on the main thread.
            _loadLastData.postValue(lastdata)
        }
    }

    private fun getUserType(): String? {
        return EasyDataStore.getData("user_type", "anonymous")
    }
    private fun isGuestUser(): Boolean {
        // A missing user_type falls back to "anonymous", so a user with no stored type is treated
        // as a guest.
        return getUserType() == "anonymous"
    }
    /**
     * The two paths report to different holders, guestlogindata for guests and logindata for
     * account users, so observers must watch both.
     */
    fun againLogin() {
        if (isGuestUser()) {
            guestLogin()
        } else {
            userLogin()
        }
    }
    private fun guestLogin() {
        val deviceCode = EasyDataStore.getData("device_code", "")
        val deviceName = EasyDataStore.getData("device_name", "")

        val root = JSONObject()
        val jsonObject = JSONObject()
        try {
            root.put("account_type", "anonymous")
            root.put("account", "")
            root.put("password", "")
            // The device object is attached before it is filled; this works because JSONObject
            // stores the reference, so the fields added below still appear in root.toString().
            root.put("device", jsonObject)
            jsonObject.put("device_type", "android")
            jsonObject.put("device_id", deviceCode)
            jsonObject.put("device_name", deviceName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body: RequestBody =
            root.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch {
            _guestlogindata.value = ApiState.Loading
            loginRepository.login(body)
                .catch {
                    _guestlogindata.value = ApiState.Failure(it, it.message ?: "")
                }
                .collect(GuestLoginCollector(this@PlayViewModel))
        }
    }
    private fun userLogin() {
        val deviceCode = EasyDataStore.getData("device_code", "")
        val deviceName = EasyDataStore.getData("device_name", "")
        //使用者類型
        val userType = EasyDataStore.getData("user_type", "anonymous")
        //第三方帳號
        val thirdPartyAccount = EasyDataStore.getData("third_party_account", "")
        val userPsw = EasyDataStore.getData("user_psw", "")
        val userAccount = EasyDataStore.getData("user_account", "")

        val root = JSONObject()
        val jsonObject = JSONObject()
        try {
            root.put("account_type", userType)
            // The four third-party types send an encrypted account with no password, and every
            // other type sends the stored account and password as they are.
            when (userType) {
                "google", "cht", "apple", "facebook" -> {
                    // 第三方登入時帳號以 AES 加密後送出
                    var eData = ""
                    // If encryption throws one of the listed exceptions, account is sent with
                    // eData's initial value and without the encrypt marker; other exceptions are
                    // not caught here.
                    try {
                        eData = AESClass.encrypt(userAccount, AESClass.getkey())
                        // The marker is added only after encrypt returns, so it always comes with
                        // an encrypted account.
                        root.put("encrypt", "gcm")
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
                    root.put("account", eData)
                    root.put("password", "")
                    if (!userType.isNullOrEmpty()) {
                        root.put("third_party_account", thirdPartyAccount)
                    }
                }
                else -> {
                    // This branch also covers "anonymous" and any unknown stored type.
                    root.put("account", userAccount)
                    root.put("password", userPsw)
                }
            }
            // The device block is added after the account fields for every user type.
            root.put("third_party_name", "")
            root.put("device", jsonObject)
            jsonObject.put("device_type", "android")
            jsonObject.put("device_id", deviceCode)
            jsonObject.put("device_name", deviceName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body: RequestBody =
            root.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch {
            // Unlike guestLogin's request body, which is built on the calling thread, the Loading
            // state here is set inside the coroutine, just before the flow is collected.
            _logindata.value = ApiState.Loading
            loginRepository.login(body)
                .catch { UserLoginErrorHandler(this@PlayViewModel).invoke(it) }
                .collect(UserLoginCollector(userType, thirdPartyAccount, userAccount, userPsw, this@PlayViewModel))
        }
    }
}
