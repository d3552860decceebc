/*
 * Validates a zipcode by sending AppConstants.APP_ID and the caller's request to
 * ZipcodeValidatorApi inside a CoroutineCall that awaits the raw reply.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.ZipcodeValidatorApi
import okhttp3.ResponseBody
import request.ZipcodeValidatorRequest
import kotlinx.coroutines.Dispatchers

internal class ZipcodeValidatorRepositoryImpl(
    private val context: Context,
    private val zipcodeValidatorApi: ZipcodeValidatorApi
) : ZipcodeValidatorRepository {

    /**
     * The return type allows null, but this body always returns a new object.
     */
    override fun validateZipcode(zipcodeValidatorRequest: ZipcodeValidatorRequest): CoroutineCall<ResponseBody>? {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return zipcodeValidatorApi.validateZipcodeAsync(AppConstants.APP_ID, zipcodeValidatorRequest).await()
            }
        }
    }
}
