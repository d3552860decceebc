/*
 * Delivery and discount calls, each with the app id in its path. Custom delivery, route products
 * and delivery checkout return raw bodies for the caller to parse, while private delivery and
 * stack discounts come back typed.
 */
package com.vajro.robin.kotlin.data.network

import delivery.PrivateDeliveryCheckoutRequest
import discount.StackDiscountResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import privatedelivery.PrivateDeliveryResponse
import requests.CustomDeliveryRequest
import requests.RouteProductRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import stackdiscount.StackDiscountRequest

/** The delivery and discount endpoints, relative to the backend's base URL. */
interface DeliveryApi {
    /**
     * Posts the custom delivery request and leaves parsing of the raw reply to the caller.
     */
    @POST("delivery/custom/{appId}")
    fun getCustomDeliveryAsync(
        @Path("appId") appId: String,
        @Body request: CustomDeliveryRequest
    ): Deferred<ResponseBody>

    /**
     * The only GET here; the service option goes as the "service" query.
     */
    @GET("delivery/private/{appId}")
    fun getPrivateDeliveryAsync(
        @Path("appId") appId: String,
        @Query("service") serviceOption: String
    ): Deferred<PrivateDeliveryResponse>

    @POST("delivery/route/{appId}")
    fun getRouteProductAsync(
        @Path("appId") appId: String,
        @Body request: RouteProductRequest
    ): Deferred<ResponseBody>

    /**
     * Posts the chosen delivery for checkout; its reply is raw.
     */
    @POST("delivery/checkout/{appId}")
    fun checkoutCustomDeliveryAsync(
        @Path("appId") appId: String,
        @Body data: PrivateDeliveryCheckoutRequest
    ): Deferred<ResponseBody>

    /**
     * Returns a typed StackDiscountResponse, unlike the raw custom delivery calls.
     */
    @POST("discount/stack/{appId}")
    fun applyStackDiscountAsync(
        @Path("appId") appId: String,
        @Body request: StackDiscountRequest
    ): Deferred<StackDiscountResponse>
}
