/*
 * Implements each LoginRepository operation as a CoroutineCall whose executeOnBackground awaits
 * one LoginApi request, built with Dispatchers.Default and Dispatchers.Main. Store credits and
 * user tagging read the current user from SessionManager when the call executes, not when the call
 * object is built, so they use whichever user is signed in at that moment. Login and account
 * deletion send only their arguments, and social login adds AppConstants.APP_ID. The context is
 * held but not read.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.model.SessionManager
import com.vajro.robin.kotlin.data.model.response.DeleteAccountResponse
import com.vajro.robin.kotlin.data.network.LoginApi
import com.vajro.utils.StringUtils
import app.request.LoginRequestBody
import app.request.SocialLoginRequestBody
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers

internal class LoginRepositoryImpl(
    private val context: Context,
    private val loginApi: LoginApi
) : LoginRepository {

    override fun fetchStoreCredits(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // The result of formatUserId is asserted non-null with !!, so a null result throws
                // NullPointerException inside the background work before any request is sent.
                return loginApi.getStoreCreditsApiAsync(
                    AppConstants.APP_ID,
                    StringUtils.formatUserId(SessionManager.getCurrentUser().id)!!
                ).await()
            }
        }
    }

    override fun tagShopifyUser(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // getCurrentUser() is called separately for the id and for the email, and the
                // request also carries the app version constant.
                return loginApi.tagShopifyUserAsync(
                    AppConstants.APP_ID,
                    SessionManager.getCurrentUser().id,
                    SessionManager.getCurrentUser().email,
                    AppConstants.VAJRO_VERSION
                ).await()
            }
        }
    }

    override fun loginWithSocial(loginWithSocial: SocialLoginRequestBody): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return loginApi.loginWithSocialAsync(
                    AppConstants.APP_ID,
                    loginWithSocial
                ).await()
            }
        }
    }

    override fun login(vajroLoginRequestBody: LoginRequestBody): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // This call sends no app ID of its own; the request body is passed straight to the
                // API.
                return loginApi.vajroLoginAsync(vajroLoginRequestBody).await()
            }
        }
    }

    override fun fetchCountryList(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return loginApi.getCountryListAsync(AppConstants.APP_ID).await()
            }
        }
    }

    override fun deleteUserAccount(
        appId: String,
        customerId: String
    ): CoroutineCall<DeleteAccountResponse> {
        return object : CoroutineCall<DeleteAccountResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): DeleteAccountResponse {
                // Uses the appId argument rather than AppConstants.APP_ID, so the caller decides
                // which app the deletion targets.
                return loginApi.deleteUserAccount(appId, customerId).await()
            }
        }
    }

}
