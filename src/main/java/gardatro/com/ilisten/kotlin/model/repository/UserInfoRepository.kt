/*
 * Reads and updates the user profile through the injected FunParkService, each call wrapped in a
 * cold flow that runs on Dispatchers.IO. Reading emits the UserInfo, or rethrows the failure, while
 * updating always emits exactly one Result.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.RequestBody

import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.UserInfo
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.util.Result

class UserInfoRepository @Inject constructor(
    private val mClient: IlistenDatabaseAPI.FunParkService
) {
    suspend fun getUserInfo(): Flow<UserInfo> = flow {
        val data = mClient.getUserInfo()
        emit(data)
    }.flowOn(Dispatchers.IO)

    suspend fun setUserInfo(requestBody: RequestBody): Flow<Result<Base>> = flow {
        try {
            val response = mClient.updateUserInfo(requestBody)
            if (response.isSuccessful) {
                emit(Result.Success(response.body()))
            } else {
                // A non-successful HTTP status passes the server's error body text on as the
                // failure message.
                emit(Result.Failure(response.errorBody()!!.string()))
            }
        } catch (e: Exception) {
            // Any exception becomes this fixed message, including one thrown while reading the
            // error body above.
            emit(Result.Failure("未知錯誤"))
        }
    }.flowOn(Dispatchers.IO)
}
