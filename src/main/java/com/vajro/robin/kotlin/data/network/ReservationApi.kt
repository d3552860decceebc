/*
 * Every call takes its endpoint through @Url, so a relative url resolves against the base URL and
 * an absolute one replaces it. The email lookup adds app_id and email as query parameters, while
 * claim and checkout post request objects. Claiming and fetching one reservation both decode into
 * ReservationClaimResponse.
 */
package com.vajro.robin.kotlin.data.network

import kotlinx.coroutines.Deferred
import request.ReservationClaimRequest
import request.ReservationProductCheckoutRequest
import response.ReservationCheckoutResponse
import response.ReservationClaimResponse
import response.ReservationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Reservations, each at the URL the caller gives. */
interface ReservationApi {
    @GET
    fun getReservationsByEmailAsync(@Url url: String, @Query("app_id") appId: String, @Query("email") email: String): Deferred<ReservationResponse>

    @POST
    fun claimReservationAsync(@Url url: String, @Body body: ReservationClaimRequest): Deferred<ReservationClaimResponse>

    @GET
    fun getReservationAsync(@Url url: String): Deferred<ReservationClaimResponse>

    @POST
    fun checkoutProductAsync(@Url url: String, @Body body: ReservationProductCheckoutRequest): Deferred<ReservationCheckoutResponse>
}
