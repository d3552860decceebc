/*
 * Looks up one order by id and a customer's orders by customer id, each with the app id as the
 * app_id query, and each returns the unparsed ResponseBody.
 */
package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MyOrdersApi {
    @GET("orders/{order_id}")
    fun getOrderDetailsAsync(@Path("order_id") orderId: String, @Query("app_id") appId: String): Deferred<ResponseBody>

    @GET("customers/{customer_id}/orders")
    fun getCustomerOrdersAsync(@Path("customer_id") customerId: String, @Query("app_id") appId: String): Deferred<ResponseBody>
}
