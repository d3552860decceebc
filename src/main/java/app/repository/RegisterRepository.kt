/*
 * Declares the registration network operations (config, fields, submission, settings), each
 * returning a CoroutineCall, and builds RegisterRepositoryImpl from an untyped argument array. The
 * Factory checks that args[0] is a Context and args[1] is a RegisterApi, but passes only the api
 * on. Every failure is rethrown as a RuntimeException with just the original message.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.RegisterApi
import app.request.RegisterRequestBody
import app.response.RegisterSettingsResponse
import factory.ObjectCreator
import okhttp3.ResponseBody

interface RegisterRepository {

    fun fetchRegisterConfig(): CoroutineCall<ResponseBody>

    fun fetchRegisterFields(): CoroutineCall<ResponseBody>

    fun submitRegistration(vajroRegisterRequestBody: RegisterRequestBody): CoroutineCall<ResponseBody>

    /**
     * Only this call returns a typed response; the other three return the raw ResponseBody.
     */
    fun fetchRegisterSettings(): CoroutineCall<RegisterSettingsResponse>

    companion object Factory : ObjectCreator<RegisterRepository>() {
        override fun create(args: Array<out Any?>): RegisterRepository {
            try {
                if (args[0] !is Context) {
                    throw IllegalArgumentException("args[0] must be a Context")
                }
                if (args[1] !is RegisterApi) {
                    throw IllegalArgumentException("args[1] must be a RegisterRepository")
                }
                val api = args[1] as RegisterApi
                return RegisterRepositoryImpl(api)
            } catch (err: Exception) {
                throw RuntimeException(err.message.toString())
            }
        }
    }
}
