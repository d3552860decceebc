/*
 * Implements each login step as an anonymous CoroutineCall on Dispatchers.Default and
 * Dispatchers.Main whose background step forwards the request unchanged to OTPLoginApi and awaits
 * the reply. Nothing is sent until that step runs. The repository keeps no state between calls, so
 * only the caller orders the login and verify steps.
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
import kotlinx.coroutines.Dispatchers

internal class OtpLoginRepositoryImpl(private val context: Context, private val otpLoginApi: OTPLoginApi) :
    OtpLoginRepository {

    override fun loginWithPhone(loginWithPhoneRequest: LoginWithPhoneRequest): CoroutineCall<LoginResponse>? {
        return object :
            CoroutineCall<LoginResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): LoginResponse {
                // The request is captured by the anonymous call and sent as is; no field is
                // checked or changed here.
                return otpLoginApi.loginWithPhoneNumberAsync(loginWithPhoneRequest).await();
            }
        }
    }

    override fun loginWithEmail(loginWithEmailRequest: LoginWithEmailRequest): CoroutineCall<LoginResponse>? {

        return object :
            CoroutineCall<LoginResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): LoginResponse {
                return otpLoginApi.loginWithEmailAsync(loginWithEmailRequest).await()
            }
        }
    }

    /**
     * The return type is non-null here, narrowing the interface's nullable type, while both login
     * methods keep the nullable one.
     */
    override fun verifyOtp(otpVerifyRequest: OtpVerifyRequest): CoroutineCall<OtpVerifyResponse> {
        return object : CoroutineCall<OtpVerifyResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): OtpVerifyResponse {
                return otpLoginApi.verifyOTPAsync(otpVerifyRequest).await()
            }

        }
    }


}
