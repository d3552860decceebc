/*
 * Two calls, both returning raw ResponseBody. One reads an order's reorder data under the app, and
 * the other posts a caller-built OkHttp RequestBody to a caller-given URL.
 */
package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/** Ordering a past order again. */
interface ReOrderApi {
    /** A null market header is not sent. */
    @GET("apps/{appId}/orders/{orderId}/reorder")
    fun getReOrderListAsync(
        @Path("appId") appId: String,
        @Path("orderId") orderId: String,
        @Header("Market") market: String?
    ): Deferred<ResponseBody>

    /**
     * A relative url resolves against the base URL, and an absolute one replaces it.
     */
    @POST
    fun getAvailableProductAsync(@Url url: String, @Body body: RequestBody): Deferred<ResponseBody>
}
