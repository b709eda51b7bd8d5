/*
 * Sends a user-info update and reports the outcome as a Result. Every collection emits exactly one
 * value: Success with the parsed body, or Failure with a message.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.RequestBody

import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.util.Result

class PswSettingRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {
    suspend fun updateUserInfo(requestBody: RequestBody) = flow<Result<Base>> {
        try {
            val response = mClient.updateUserInfo(requestBody)
            if (response.isSuccessful) {
                // The body is wrapped without a null check.
                emit(Result.Success(response.body()))
            } else {
                // A non-successful reply passes the server's raw error text on as the message. If
                // errorBody() is null, the !! throws, and the catch below emits the fixed message
                // instead.
                val errorMessage = response.errorBody()!!.string()
                emit(Result.Failure(errorMessage))
            }
        } catch (e: Exception) {
            // Every exception ends up with this one fixed message, so the cause is not passed on.
            emit(Result.Failure("未知錯誤"))
        }
    }.flowOn(Dispatchers.IO)
}
