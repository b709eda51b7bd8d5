/*
 * Handles each Login emitted by the account-login flow, using the type, account names and password
 * captured at construction. On code 0 it saves both tokens and the account fields to
 * EasyDataStore. It also caches the banner, category, news and tag lists, the profile and the
 * account-limit values, and only then sets _logindata to Success. A nonzero code sets Failure with
 * the server message, and UserLoginErrorHandler reports thrown errors on the same state.
 */
package gardatro.com.ilisten.kotlin.ui.Player

import kotlinx.coroutines.flow.FlowCollector

import gardatro.com.ilisten.kotlin.model.entities.ApiState
import gardatro.com.ilisten.kotlin.model.entities.Login
import gardatro.com.ilisten.kotlin.util.EasyDataStore

class UserLoginCollector(
    private val type: String,
    private val thirdPartyAccount: String,
    private val account: String,
    private val psw: String,
    private val viewModel: PlayViewModel
) : FlowCollector<Login> {

    override suspend fun emit(login: Login) {
        if (login.code == 0) {
            EasyDataStore.putData("reflash_token", login.token.refresh_token)
            EasyDataStore.putData("token", login.token.token)
            EasyDataStore.putData("user_type", type)
            EasyDataStore.putData("third_party_account", thirdPartyAccount)
            EasyDataStore.putData("user_account", account)
            // The password is stored only for types other than google, cht, apple and facebook,
            // and those four get a blank user_psw. For example, type "google" saves an empty
            // user_psw even when psw is non-empty, while any other type saves psw as given.
            when (type) {
                "google" -> {
                    EasyDataStore.putData("user_psw", "")
                }
                "cht" -> {
                    EasyDataStore.putData("user_psw", "")
                }
                "apple" -> {
                    EasyDataStore.putData("user_psw", "")
                }
                "facebook" -> {
                    EasyDataStore.putData("user_psw", "")
                }
                else -> {
                    EasyDataStore.putData("user_psw", psw)
                }
            }

            EasyDataStore.putListData("bannercategory_data", login.banner_category)
            EasyDataStore.putListData("banner_data", login.banners)
            EasyDataStore.putListData("category_data", login.categories)
            EasyDataStore.putListData("news_data", login.news)
            EasyDataStore.putListData("tag_data", login.tags)
            EasyDataStore.putObjectData("profile_data", login.profile)
            EasyDataStore.putData("limit_account_data", login.limit_account)
            EasyDataStore.putData("limit_account_message_data", login.limit_account_message)
            viewModel._logindata.value = ApiState.Success(login)
        } else {
            viewModel._logindata.value = ApiState.Failure(UnknownError(), login.message.toString())
        }

    }

}
