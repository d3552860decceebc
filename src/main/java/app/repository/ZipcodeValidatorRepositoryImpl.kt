package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.ZipcodeValidatorApi
import okhttp3.ResponseBody
import request.ZipcodeValidatorRequest
import rl.a1_2

internal class ZipcodeValidatorRepositoryImpl(
    private val context: Context,
    private val zipcodeValidatorApi: ZipcodeValidatorApi
) : ZipcodeValidatorRepository {

    override fun validateZipcode(zipcodeValidatorRequest: ZipcodeValidatorRequest): CoroutineCall<ResponseBody>? {
        return object : CoroutineCall<ResponseBody>(a1_2.a(), a1_2.c()) {
            override suspend fun call(): ResponseBody {
                return zipcodeValidatorApi.validateZipcodeAsync(AppConstants.APP_ID, zipcodeValidatorRequest).await()
            }
        }
    }
}
