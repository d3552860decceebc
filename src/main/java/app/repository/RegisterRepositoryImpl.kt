/*
 * Serves the sign-up flow through RegisterApi, one CoroutineCall per method, with the background
 * step run using Dispatchers.Default. Three calls return raw bodies for the caller to parse, and
 * only the settings call is parsed into RegisterSettingsResponse. Each background step awaits the
 * API's Deferred, which rethrows a failed call.
 */
package app.repository

import app.request.RegisterRequestBody
import app.response.RegisterSettingsResponse
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.RegisterApi
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

/**
 * Every call sends AppConstants.APP_ID; the registration body is sent as given.
 */
internal class RegisterRepositoryImpl(
    private val registerApi: RegisterApi
) : RegisterRepository {

    /**
     * Takes no arguments; the only input is the app id setting.
     */
    override fun fetchRegisterConfig(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return registerApi.getRegisterConfigAsync(AppConstants.APP_ID).await()
            }
        }
    }

    /**
     * Same shape as fetchRegisterConfig, calling the fields endpoint instead.
     */
    override fun fetchRegisterFields(): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return registerApi.getRegisterFieldsAsync(AppConstants.APP_ID).await()
            }
        }
    }

    /**
     * The app id goes before the body in the API call.
     */
    override fun submitRegistration(vajroRegisterRequestBody: RegisterRequestBody): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return registerApi.registerAsync(AppConstants.APP_ID, vajroRegisterRequestBody).await()
            }
        }
    }

    /**
     * The reply is parsed into RegisterSettingsResponse, so the caller gets typed fields rather
     * than a raw body.
     */
    override fun fetchRegisterSettings(): CoroutineCall<RegisterSettingsResponse> {
        return object : CoroutineCall<RegisterSettingsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): RegisterSettingsResponse {
                return registerApi.getRegisterSettingsAsync(AppConstants.APP_ID).await()
            }
        }
    }
}
