package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.ReservationApi
import request.ReservationClaimRequest
import request.ReservationProductCheckoutRequest
import response.ReservationCheckoutResponse
import response.ReservationClaimResponse
import response.ReservationResponse
import rl.a1_2

class ReservationRepositoryImpl(
    private val context: Context,
    private val reservationApi: ReservationApi
) : ReservationRepository {

    override fun fetchReservationsByEmail(url: String, appId: String, email: String): CoroutineCall<ReservationResponse> {
        return object : CoroutineCall<ReservationResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun call(): ReservationResponse {
                return reservationApi.getReservationsByEmailAsync(url, appId, email).await()
            }
        }
    }

    override fun claimReservation(url: String, reservationClaimRequest: ReservationClaimRequest): CoroutineCall<ReservationClaimResponse> {
        return object : CoroutineCall<ReservationClaimResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun call(): ReservationClaimResponse {
                return reservationApi.claimReservationAsync(url, reservationClaimRequest).await()
            }
        }
    }

    override fun fetchReservation(url: String): CoroutineCall<ReservationClaimResponse> {
        return object : CoroutineCall<ReservationClaimResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun call(): ReservationClaimResponse {
                return reservationApi.getReservationAsync(url).await()
            }
        }
    }

    override fun checkoutProduct(url: String, reservationProductCheckoutRequest: ReservationProductCheckoutRequest): CoroutineCall<ReservationCheckoutResponse> {
        return object : CoroutineCall<ReservationCheckoutResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun call(): ReservationCheckoutResponse {
                return reservationApi.checkoutProductAsync(url, reservationProductCheckoutRequest).await()
            }
        }
    }
}
