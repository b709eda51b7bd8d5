/*
 * Offers coupon requests to FunParkService as cold single-value flows: redeem a code, list coupons
 * and read coupon history. Each request runs on Dispatchers.IO only when its flow is collected. A
 * collector gets either one response or the failure, which its catch reports.
 */
package gardatro.com.ilisten.kotlin.model.repository

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import gardatro.com.ilisten.kotlin.model.entities.Coupon
import gardatro.com.ilisten.kotlin.model.entities.CouponHistory
import gardatro.com.ilisten.kotlin.model.entities.CouponNews
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI

class CouponRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {


    /**
     * The code is passed to the service as given, and each collection of the returned flow sends a
     * new redemption request.
     */
    suspend fun sendCoupon(code: String):Flow<Coupon>{
        return flow {
            val response =  mClient.sendCoupon(code)
            emit (response)
        }.flowOn(Dispatchers.IO)

    }

    /**
     * Has no parameters, and every collection performs a new fetch rather than reusing an earlier
     * result.
     */
    suspend fun getCouponList(): Flow<CouponNews> {

        return flow {
            val response =  mClient.getCouponList()
            emit (response)

        }.flowOn(Dispatchers.IO)
    }

    /**
     * Follows the same single-emission pattern as getCouponList, with the request made only on
     * collection.
     */
    suspend fun getCouponHistory() : Flow<CouponHistory> {

        return flow {
            val response =  mClient.getCouponHistory()
            emit (response)

        }.flowOn(Dispatchers.IO)
    }
}
