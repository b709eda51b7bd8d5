/*
 * Exposes a reload call and a login call on the injected FunParkService, each as a cold
 * Flow<Login>. The network call runs on Dispatchers.IO when collected, and its one result is
 * emitted.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.RequestBody

import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class SettingRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {

    suspend fun reloadData(): Flow<Login> = flow {
        val data = mClient.reloadData()
        emit(data)
    }.flowOn(Dispatchers.IO)

    suspend fun login(requestBody: RequestBody): Flow<Login> = flow {
        try {
            val data = mClient.userLogin(requestBody)
            emit(data)
        } catch (e: Exception) {
            // Login failures are printed and rethrown, so a collector's catch reports them.
            e.printStackTrace()
            throw e
        }
    }.flowOn(Dispatchers.IO)
}
