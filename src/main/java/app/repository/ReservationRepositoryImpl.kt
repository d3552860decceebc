/*
 * Reaches the reservation service through ReservationApi, where every call takes a full URL from
 * the caller instead of a path under a base URL. Each method returns a CoroutineCall whose
 * background step runs with Dispatchers.Default and awaits one Deferred. Claiming a reservation
 * and fetching a single one both return ReservationClaimResponse.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.ReservationApi
import request.ReservationClaimRequest
import request.ReservationProductCheckoutRequest
import response.ReservationCheckoutResponse
import response.ReservationClaimResponse
import response.ReservationResponse
import kotlinx.coroutines.Dispatchers

/**
 * Public, unlike the other repository implementations here, which are internal.
 */
class ReservationRepositoryImpl(
    private val context: Context,
    private val reservationApi: ReservationApi
) : ReservationRepository {

    /**
     * The URL, app id and email are forwarded in that order; no app id setting is added.
     */
    override fun fetchReservationsByEmail(url: String, appId: String, email: String): CoroutineCall<ReservationResponse> {
        return object : CoroutineCall<ReservationResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReservationResponse {
                return reservationApi.getReservationsByEmailAsync(url, appId, email).await()
            }
        }
    }

    /**
     * The claim request goes out unchanged to the given URL.
     */
    override fun claimReservation(url: String, reservationClaimRequest: ReservationClaimRequest): CoroutineCall<ReservationClaimResponse> {
        return object : CoroutineCall<ReservationClaimResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReservationClaimResponse {
                return reservationApi.claimReservationAsync(url, reservationClaimRequest).await()
            }
        }
    }

    /**
     * Only a URL is sent, so it must already identify the reservation.
     */
    override fun fetchReservation(url: String): CoroutineCall<ReservationClaimResponse> {
        return object : CoroutineCall<ReservationClaimResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReservationClaimResponse {
                return reservationApi.getReservationAsync(url).await()
            }
        }
    }

    /**
     * The checkout request is posted to the caller's URL, and the reply is parsed as
     * ReservationCheckoutResponse.
     */
    override fun checkoutProduct(url: String, reservationProductCheckoutRequest: ReservationProductCheckoutRequest): CoroutineCall<ReservationCheckoutResponse> {
        return object : CoroutineCall<ReservationCheckoutResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ReservationCheckoutResponse {
                return reservationApi.checkoutProductAsync(url, reservationProductCheckoutRequest).await()
            }
        }
    }
}
