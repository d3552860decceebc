package com.vajro.robin.kotlin.data.network

import app.request.LeafletRegisterRequestBody
import app.request.LeafletUpdateRequestBody
import com.vajro.robin.kotlin.data.model.response.LeafletResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/** Price testing: register a shopper, then update at the URL and with the key it handed back. */
interface LeafletApi {
    @POST("apps/{appId}/price_testing")
    fun registerPriceTesting(
        @Path("appId") appId: String,
        @Body leafletRegisterRequestBody: LeafletRegisterRequestBody
    ): Deferred<LeafletResponse>

    @PUT
    fun updatePriceTesting(
        @Header("Authorization") header: String,
        @Url url: String,
        @Body leafletUpdateRequestBody: LeafletUpdateRequestBody
    ): Deferred<LeafletResponse>
}
