package com.vajro.robin.kotlin.data.network

import com.vajro.robin.kotlin.data.model.response.SfTokenResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path

/** A fresh storefront access token for the app. */
interface RefreshTokenApi {
    /**
     * Takes only the app id. No customer or session is sent.
     */
    @GET("apps/{appId}/storefront_token")
    fun getSFToken(@Path("appId") appId: String): Deferred<SfTokenResponse>
}
