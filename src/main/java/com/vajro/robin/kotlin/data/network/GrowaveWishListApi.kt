/*
 * Posts the whole GrowaveRequest as the request body to wishlist/products and returns the raw,
 * unparsed ResponseBody, leaving decoding to the caller.
 */
package com.vajro.robin.kotlin.data.network

import app.request.GrowaveRequest
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The rewards service's wishlist. */
interface GrowaveWishListApi {
    @POST("wishlist/products")
    fun growavewishlistaddproduct(@Body growaveRequest: GrowaveRequest): Deferred<ResponseBody>
}
