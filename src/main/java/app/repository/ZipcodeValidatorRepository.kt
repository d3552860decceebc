/*
 * Declares a single zipcode validation call returning the raw ResponseBody inside a CoroutineCall.
 * A companion factory builds the implementation from an argument array.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.ZipcodeValidatorApi
import request.ZipcodeValidatorRequest
import factory.ObjectCreator
import okhttp3.ResponseBody

interface ZipcodeValidatorRepository {


    fun validateZipcode(zipcodeValidatorRequest: ZipcodeValidatorRequest): CoroutineCall<ResponseBody>?

    companion object ZipcodeValidatorRepositoryFactory : ObjectCreator<ZipcodeValidatorRepository>() {
        // Checks that args[0] is a Context and args[1] a ZipcodeValidatorApi; either failure, or a
        // too-short array, becomes a RuntimeException with just the message.
        override fun create(args: Array<Any>): ZipcodeValidatorRepository {
            try {
                val context = args[0]
                require(context is Context) { "args[0] must be a Context" }

                val api = args[1]
                require(api is ZipcodeValidatorApi) { "args[1] must be a ZipcodeValidatorRepository" }

                return ZipcodeValidatorRepositoryImpl(context, api)
            } catch (exception: Exception) {
                throw RuntimeException(exception.message.toString())
            }
        }
    }
}
