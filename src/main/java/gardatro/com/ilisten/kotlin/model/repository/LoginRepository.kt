/*
 * Wraps each call on the injected FunParkService in a cold flow that runs on the IO dispatcher,
 * covering login, profile updates, password reset, SMS codes and tags. Each flow makes one request
 * and emits at most one value; nothing is sent until the flow is collected. Failures become
 * values: most methods emit a Base with code -1 and updateUserInfo emits Result.Failure, while
 * login rethrows the failure to its collector. No state is shared between calls.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.util.Result

class LoginRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {

    // 使用者登入
    suspend fun login(requestBody: RequestBody): Flow<Login> = flow {
        try {
            // Because of flowOn, this request runs on an IO thread, while the collector receives
            // the value in its own context.
            val response = mClient.userLogin(requestBody)
            emit(response)
        } catch (e: Exception) {
            // Failures are printed and rethrown, so a collector's catch reports them.
            e.printStackTrace()
            throw e
        }
    }.flowOn(Dispatchers.IO)

    suspend fun updateUserInfo(requestBody: RequestBody): Flow<Result<Base>> = flow {
        try {
            val response = mClient.updateUserInfo(requestBody)
            // isSuccessful covers HTTP 2xx codes; body() is passed on as is, even when it is null.
            if (response.isSuccessful) {
                emit(Result.Success(response.body()))
            } else {
                // server returned an error response
                emit(Result.Failure(response.errorBody()!!.string()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any thrown exception, including a missing error body, ends up here with a fixed
            // message.
            emit(Result.Failure("未知錯誤"))
        }
    }.flowOn(Dispatchers.IO)

    // 重設密碼
    suspend fun resetPsw(
        phone: String,
        code: String,
        device_type: String,
        password: String
    ): Flow<Base> = flow {
        try {
            val response = mClient.resetPsw(phone, code, device_type, password)
            emit(response)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Base(-1, "發生錯誤", e))
        }
    }.flowOn(Dispatchers.IO)

    // 取得驗證碼
    suspend fun getVerifyCode(phone: String): Flow<Base> = flow {
        try {
            val response = mClient.getSnsValidation(phone)

            emit(response)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Base(-1, "發生錯誤", e))
        }
    }.flowOn(Dispatchers.IO)

    suspend fun getSNSCode(phone: String): Flow<Base> = flow {
        try {
            val response = mClient.getSnsCode(phone)
            emit(response)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Base(-1, "發生錯誤", e))
        }
    }.flowOn(Dispatchers.IO)

    // 確認簡訊
    suspend fun postSnsValidate(
        phone: String,
        verifyCode: String,
        password: String,
        nickName: String
    ): Flow<Base> = flow {
        try {
            val response = mClient.postSnsValidate(phone, verifyCode, password, nickName)
            emit(response)
        } catch (e: Exception) {
            // Unlike the other methods, this appends the exception message, or "no message" when
            // it is null, and prints no stack trace.
            emit(Base(-1, "發生錯誤 " + (e.message ?: "no message"), e))
        }
    }.flowOn(Dispatchers.IO)

    // 使用者標籤
    suspend fun updateTagInfo(requestBody: RequestBody): Flow<Base> = flow {
        try {
            val response = mClient.updateTagInfo(requestBody)

            emit(response)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Base(-1, "發生錯誤", e))
        }
    }.flowOn(Dispatchers.IO)
}
