/*
 * Retrofit calls for sign-in and account actions, each returning a Deferred. All but
 * deleteUserAccount yield the raw ResponseBody for the caller to parse. The two sign-in calls post
 * request objects as the body, and the rest carry their ids in the path or query.
 */
package com.vajro.robin.kotlin.data.network

import app.request.LoginRequestBody
import app.request.SocialLoginRequestBody
import com.vajro.robin.kotlin.data.model.response.DeleteAccountResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Sign-in and the signed-in customer's account. */
interface LoginApi {
    @GET("apps/{appId}/store_credits")
    fun getStoreCreditsApiAsync(@Path("appId") appId: String, @Query("customer_id") customerId: String): Deferred<ResponseBody>

    /**
     * A null customerId or email is left out of the query; version is always sent, and the POST
     * has no body.
     */
    @POST("apps/{appId}/customers/tag")
    fun tagShopifyUserAsync(
        @Path("appId") appId: String,
        @Query("customer_id") customerId: String?,
        @Query("email") email: String?,
        @Query("version") version: String
    ): Deferred<ResponseBody>

    @POST("apps/{appId}/social_login")
    fun loginWithSocialAsync(
        @Path("appId") appId: String,
        @Body socialLoginRequestBody: SocialLoginRequestBody
    ): Deferred<ResponseBody>

    @POST("login")
    fun vajroLoginAsync(@Body loginRequestBody: LoginRequestBody): Deferred<ResponseBody>

    @GET("apps/{appId}/countries")
    fun getCountryListAsync(@Path("appId") appId: String): Deferred<ResponseBody>

    /**
     * Both ids fill path segments and cannot be null.
     */
    @DELETE("apps/{appId}/customers/{customerId}")
    fun deleteUserAccount(
        @Path("appId") appId: String,
        @Path("customerId") customerId: String
    ): Deferred<DeleteAccountResponse>
}
