/*
 * Wraps two service calls, fetching app initialisation data and logging a user in, as cold flows
 * that emit at most one result. Each request runs on the IO dispatcher only when the flow is
 * collected, and a failed request is rethrown to the collector.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.RequestBody

import gardatro.com.ilisten.kotlin.model.entities.Init
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class InitRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {
    /**
     * Each collection sends a new request; nothing is cached between calls.
     */
    suspend fun getInit() = flow<Init> {
        val init = mClient.getinit()
        emit(init)
    }.flowOn(Dispatchers.IO)

    /**
     * The caller builds the request body, and it is passed to the service unchanged.
     */
    suspend fun login(requestBody: RequestBody) = flow<Login> {
        val loginResult = mClient.userLogin(requestBody)
        emit(loginResult)
    }.flowOn(Dispatchers.IO)

}
