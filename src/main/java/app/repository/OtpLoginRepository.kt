/*
 * Declares the OTP login flow: starting a login by phone or by email, both yielding a
 * LoginResponse, then checking the code with verifyOtp. A companion factory builds the
 * implementation from an argument array.
 */
package app.repository

import android.content.Context
import loginresponse.LoginResponse
import loginresponse.OtpVerifyResponse
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.OTPLoginApi
import loginrequest.LoginWithEmailRequest
import loginrequest.LoginWithPhoneRequest
import loginrequest.OtpVerifyRequest
import factory.ObjectCreator

interface OtpLoginRepository {

    fun loginWithPhone(loginWithPhoneRequest: LoginWithPhoneRequest): CoroutineCall<LoginResponse>?
    fun loginWithEmail(loginWithEmailRequest: LoginWithEmailRequest): CoroutineCall<LoginResponse>?
    fun verifyOtp(otpVerifyRequest: OtpVerifyRequest): CoroutineCall<OtpVerifyResponse>?


    companion object OtpLoginRepositoryFactory : ObjectCreator<OtpLoginRepository>() {
        // Requires a Context at index 0 and an OTPLoginApi at index 1; a short array or wrong type
        // surfaces as a RuntimeException with the original message only.
        override fun create(args: Array<Any>): OtpLoginRepository {
            try {
                val context = args[0]
                require(context is Context) { "args[0] must be a Context" }

                val api = args[1]
                require(api is OTPLoginApi){ "args[1] must be a OTPLoginRepository" }

                return OtpLoginRepositoryImpl(context, api)
            } catch (exception: Exception) {
                throw RuntimeException(exception.message.toString())
            }
        }
    }

}
