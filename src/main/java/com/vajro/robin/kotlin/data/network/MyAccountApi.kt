package com.vajro.robin.kotlin.data.network

import com.vajro.robin.kotlin.data.model.response.QrCodeResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The signed-in customer's QR code and orders. */
interface MyAccountApi {
    /**
     * A null email is left out of the query, and the request then carries no customer.
     */
    @GET("qr_code")
    fun getQrCodeAsync(@Query("email") email: String?): Deferred<QrCodeResponse>

    /** A null market header is not sent. */
    @GET("apps/{appId}/orders")
    fun getOrdersAsync(
        @Path("appId") appId: String,
        @Query("customer_id") customerId: String?,
        @Header("Market") market: String?
    ): Deferred<ResponseBody>
}
