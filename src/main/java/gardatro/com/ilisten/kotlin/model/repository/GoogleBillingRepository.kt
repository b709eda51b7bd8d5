/*
 * Wraps two injected API clients in cold flows for billing work: refreshing a Google access token,
 * querying purchases, and reading user info, orders, order checks and purchases from the main
 * server. Each method only builds a flow; nothing runs until it is collected, so the suspend
 * modifier does no work itself. On collection the flow makes one client call, emits the result and
 * finishes, with flowOn moving that call to the IO dispatcher. The class holds no state beyond the
 * two clients, so its methods can be called in any order.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.RequestBody

import retrofit2.Response

import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.CheckOrder
import gardatro.com.ilisten.kotlin.model.entities.GoogleAccsessTokenBean
import gardatro.com.ilisten.kotlin.model.entities.GooglePayPurchase
import gardatro.com.ilisten.kotlin.model.entities.OrderList
import gardatro.com.ilisten.kotlin.model.entities.UserInfo
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

/**
 * mGoogleClient serves the token and purchase calls, and mMainClient serves the user, order and
 * buy calls.
 */
class GoogleBillingRepository @Inject constructor(
    private val mGoogleClient: IlistenDatabaseAPI.GooglePlayService,
    private val mMainClient: IlistenDatabaseAPI.FunParkService) {

    /**
     * The Response wrapper is emitted as is, so an HTTP error status still arrives as a normal
     * emission.
     */
    suspend fun getAccess_token(client_id:String, grant_type:String, client_secret:String, reflashToken:String):Flow<Response<GoogleAccsessTokenBean>> {
        return flow {
            try {
                emit(mGoogleClient.getAccessToken(client_id,grant_type,client_secret,reflashToken))
            } catch (e: Exception){
                // On failure the flow completes without emitting
            }
        }.flowOn(Dispatchers.IO) }

    suspend fun queryAllPurchase(accsessToken: String):Flow<Response<GooglePayPurchase>> {
        return flow {
            try {
                emit(mGoogleClient.queryAllPurchase(accsessToken))
            } catch (e: Exception){
                // On failure the flow completes without emitting
            }
        }.flowOn(Dispatchers.IO) }

    /**
     * The server methods emit the body type rather than a Response, so no status code reaches the
     * collector.
     */
    suspend fun getUserInfo(): Flow<UserInfo> {
        return flow {
            try {
                emit(mMainClient.getUserInfo())
            } catch (e: Exception){
                // On failure the flow completes without emitting
            }
        }.flowOn(Dispatchers.IO) }

    suspend fun getOrderList(): Flow<OrderList> {
        return flow {
            try {
                // The platform argument is fixed to "android", so callers cannot ask for another
                // platform's orders.
                emit(mMainClient.getOrderList("android"))
            } catch (e: Exception){
                // On failure the flow completes without emitting
            }
        }.flowOn(Dispatchers.IO) }


    suspend fun checkOrder(code: String): Flow<CheckOrder> {
        return flow {
            try {
                emit(mMainClient.checkOrder(code))
            } catch (e: Exception){
                // On failure the flow completes without emitting
            }
        }.flowOn(Dispatchers.IO) }

    suspend fun buyitem(body: RequestBody): Flow<Base> {
        return flow {
            try {
                emit(mMainClient.buyitem(body))
            } catch (e: Exception){
                // On failure the flow completes without emitting
            }
        }.flowOn(Dispatchers.IO) }



}
