/*
 * Each call posts its request object as the body and returns a Deferred. The phone and email
 * requests both answer with LoginResponse, and verifyOTPAsync answers with OtpVerifyResponse. None
 * takes an app id in the path or query.
 */
package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import loginrequest.LoginWithEmailRequest
import loginrequest.LoginWithPhoneRequest
import loginrequest.OtpVerifyRequest
import loginresponse.LoginResponse
import loginresponse.OtpVerifyResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** One-time-password sign-in: ask for a code by phone or email, then verify it. */
interface OTPLoginApi {
    @POST("otp/phone")
    fun loginWithPhoneNumberAsync(@Body loginWithPhoneRequest: LoginWithPhoneRequest): Deferred<LoginResponse>

    @POST("otp/email")
    fun loginWithEmailAsync(@Body loginWithEmailRequest: LoginWithEmailRequest): Deferred<LoginResponse>

    @POST("otp/verify")
    fun verifyOTPAsync(@Body otpVerifyRequest: OtpVerifyRequest): Deferred<OtpVerifyResponse>
}
