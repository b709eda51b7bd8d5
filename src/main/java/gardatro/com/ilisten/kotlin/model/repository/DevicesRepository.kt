/*
 * Wraps the injected FunParkService client so that reloading login data and deleting a device each
 * become a cold flow that runs on the IO dispatcher and emits one server response or rethrows the
 * failure.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class DevicesRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {

    /**
     * Nothing runs until a collector subscribes, and every new collection repeats the network
     * call.
     */
    suspend fun reloadData(): Flow<Login> = flow {
        emit(mClient.reloadData())
    }.flowOn(Dispatchers.IO)

    /**
     * The device id is passed to the client unchanged.
     */
    suspend fun deleteDevice(deviceId: String): Flow<Base> = flow {
        emit(mClient.deleteDevice(deviceId))
    }.flowOn(Dispatchers.IO)
}
