/*
 * Wraps the injected service's account calls in cold flows that each emit a single value once
 * collected. binding reports through Result and turns an exception into a fixed failure message.
 * unbind and deleteAccount instead emit a Base with code -1 for an error body, a null body or an
 * exception thrown by the call or while reading the response. reloadData emits the Login from the
 * service, or rethrows the failure.
 */
package gardatro.com.ilisten.kotlin.model.repository

import android.util.Log
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import gardatro.com.ilisten.kotlin.model.entities.Base
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.network.IlistenDatabaseAPI
import gardatro.com.ilisten.kotlin.util.Result

class AccountManagerRepository @Inject constructor(private val mClient: IlistenDatabaseAPI.FunParkService) {

  /**
   * [使用者綁定]
   * @param type 動作型態代碼
   * @param account 帳號
   * @param email 使用者信箱
   * @param encrypt 加密資料
   */
  suspend fun binding(type: String , account: String, email: String, encrypt: String) : Flow<Result<Base>> = flow {

    try {
      // A non-2xx status returns normally here, and only a thrown failure reaches the catch.
      val response: Response<Base> = mClient.binding(type, account, email , encrypt)

      // isSuccessful means a 200 to 299 status, and the body is passed on even if it is null.
      if (response.isSuccessful) {
        emit(Result.Success(response.body()))

      } else {

        emit(Result.Failure(response.errorBody()!!.string()))
      }
    }catch (e:Exception) {
        emit(Result.Failure("未知錯誤"))
    }

  }

  /**
   * [解除綁定]
   */
  suspend fun unbind(type:String):Flow<Base> = flow {

    try {
      val response = mClient.unbinding(type)

      when {
        // A missing error body counts as success, so a 200 reply goes on to the null check of its
        // body.
        response.errorBody() == null -> {
          val base = response.body()

          if (base == null) {
            emit(Base(-1, "未被預期的錯誤", null))
            Log.e("AccountManageRepository", "Base物件炸null,why?")
          } else {

            emit(base)
          }

        }

        else -> emit(Base(-1, "錯誤訊息：" + response.errorBody()!!.string(), null))

      }

    }catch (e:Exception) {

      // Keeps the exception in the emitted Base next to the -1 code.
      emit(Base(-1, "未被預期的錯誤", e))
      e.printStackTrace()
    }


  }.flowOn(Dispatchers.IO)


  /**
   * Follows unbind's handling step for step, keyed by water_num instead of an action type.
   */
  suspend fun deleteAccount(water_num:String):Flow<Base> = flow {

     try {
      val response = mClient.deleteUserInfo(water_num)

      when {
        response.errorBody() == null -> {
          val base = response.body()

          if (base == null) {
            emit(Base(-1, "未被預期的錯誤", null))
            Log.e("AccountManageRepository", "Base物件炸null,why?")
          } else {

            emit(base)
          }

        }

        else -> emit(Base(-1, "錯誤訊息：" + response.errorBody()!!.string(), null))

      }

    }catch (e:Exception) {

      emit(Base(-1, "未被預期的錯誤", e))
      e.printStackTrace()
    }


  }.flowOn(Dispatchers.IO)

  suspend fun reloadData():Flow<Login> = flow {

     // Emits the service's result directly, with no status or null check.
     emit(mClient.reloadData())


  }.flowOn(Dispatchers.IO)

}
