/*
 * Declares the account network operations (store credits, user tagging, social and regular login,
 * country list, account deletion), each returning a CoroutineCall, and builds the implementation
 * from an untyped argument array. The Factory requires a Context at args[0] and a LoginApi at
 * args[1], and passes both to LoginRepositoryImpl. Any failure is rethrown as a RuntimeException
 * carrying only the original message.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.DeleteAccountResponse
import com.vajro.robin.kotlin.data.network.LoginApi
import app.request.LoginRequestBody
import app.request.SocialLoginRequestBody
import factory.ObjectCreator
import okhttp3.ResponseBody

interface LoginRepository {

    fun fetchStoreCredits(): CoroutineCall<ResponseBody>

    fun tagShopifyUser(): CoroutineCall<ResponseBody>

    fun loginWithSocial(loginWithSocial: SocialLoginRequestBody): CoroutineCall<ResponseBody>

    fun login(vajroLoginRequestBody: LoginRequestBody): CoroutineCall<ResponseBody>

    fun fetchCountryList(): CoroutineCall<ResponseBody>

    /**
     * Takes the app ID and customer ID explicitly, whereas the other operations take at most a
     * request body.
     */
    fun deleteUserAccount(appId: String, customerId: String): CoroutineCall<DeleteAccountResponse>

    companion object Factory : ObjectCreator<LoginRepository>() {
        override fun create(args: Array<out Any?>): LoginRepository {
            try {
                if (args[0] !is Context) {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
                val context = args[0] as Context
                if (args[1] !is LoginApi) {
                    throw IllegalArgumentException("args[1] must be a LoginRepository")
                }
                val api = args[1] as LoginApi
                return LoginRepositoryImpl(context, api)
            } catch (err: Exception) {
                throw RuntimeException(err.message.toString())
            }
        }
    }
}
