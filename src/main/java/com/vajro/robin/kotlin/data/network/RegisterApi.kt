/*
 * Registration calls that all send app_id as a query parameter. Config, fields and settings are
 * read with GET, and registerAsync posts a RegisterRequestBody. Only the settings call decodes
 * into a typed response; the others return raw ResponseBody.
 */
package com.vajro.robin.kotlin.data.network

import app.request.RegisterRequestBody
import app.response.RegisterSettingsResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RegisterApi {
    @GET("register/config")
    fun getRegisterConfigAsync(@Query("app_id") appId: String): Deferred<ResponseBody>

    @GET("register/fields")
    fun getRegisterFieldsAsync(@Query("app_id") appId: String): Deferred<ResponseBody>

    @POST("register")
    fun registerAsync(@Query("app_id") appId: String, @Body body: RegisterRequestBody): Deferred<ResponseBody>

    @GET("register/settings")
    fun getRegisterSettingsAsync(@Query("app_id") appId: String): Deferred<RegisterSettingsResponse>
}
