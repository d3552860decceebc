/*
 * Posts the ZipcodeValidatorRequest as the body, with app_id as a query, and returns the raw
 * ResponseBody for the caller to read.
 */
package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.ZipcodeValidatorRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ZipcodeValidatorApi {
    @POST("zipcode/validate")
    fun validateZipcodeAsync(@Query("app_id") appId: String, @Body body: ZipcodeValidatorRequest): Deferred<ResponseBody>
}
