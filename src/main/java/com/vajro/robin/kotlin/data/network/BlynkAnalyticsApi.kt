/*
 * Posts live-video shopping events: views, cart removals, payments and checkout clicks. Each
 * method sends its request body as JSON to the URL passed in and returns the raw response body.
 */
package com.vajro.robin.kotlin.data.network

import blynk.BlynkAnalyticsRequest
import blynk.BlynkCheckoutClickedRequest
import blynk.BlynkMakePaymentRequest
import blynk.BlynkRemoveCartRequest
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Analytics events, each posted to the URL the caller gives. */
interface BlynkAnalyticsApi {
    @POST
    fun sendAnalyticsEventAsync(@Url url: String?, @Body body: BlynkAnalyticsRequest?): Deferred<ResponseBody>

    @POST
    fun sendRemoveFromCartAsync(@Url url: String, @Body body: BlynkRemoveCartRequest?): Deferred<ResponseBody>

    @POST
    fun sendMakePaymentAsync(@Url url: String, @Body body: BlynkMakePaymentRequest?): Deferred<ResponseBody>

    @POST
    fun sendCheckoutClickedAsync(@Url url: String, @Body body: BlynkCheckoutClickedRequest?): Deferred<ResponseBody>
}
