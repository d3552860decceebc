/*
 * Declares the reservation repository, which looks up reservations by app id and email, claims
 * one, fetches one, and checks out a reserved product. Every call goes to a URL supplied by the
 * caller and returns a CoroutineCall of a typed response. The companion factory builds
 * ReservationRepositoryImpl from a Context at args[0] and a ReservationApi at args[1].
 */
package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.network.ReservationApi
import factory.ObjectCreator
import request.ReservationClaimRequest
import request.ReservationProductCheckoutRequest
import response.ReservationCheckoutResponse
import response.ReservationClaimResponse
import response.ReservationResponse
import app.ui.support.CoroutineCall

interface ReservationRepository {
    fun fetchReservationsByEmail(url: String, appId: String,email: String): CoroutineCall<ReservationResponse>
    fun claimReservation(url: String,reservationClaimRequest: ReservationClaimRequest): CoroutineCall<ReservationClaimResponse>
    /**
     * Takes nothing but the URL and returns the same ReservationClaimResponse type as
     * claimReservation.
     */
    fun fetchReservation(url: String): CoroutineCall<ReservationClaimResponse>
    fun checkoutProduct(url: String,reservationProductCheckoutRequest: ReservationProductCheckoutRequest): CoroutineCall<ReservationCheckoutResponse>

    companion object : ObjectCreator<ReservationRepository>() {
        override fun create(args: Array<Any?>): ReservationRepository {
            try {
                val context = when (val arg = args[0]) {
                    is Context -> arg
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }
                val api = when (val arg = args[1]) {
                    is ReservationApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a ReservationRepository")
                }
                // Because the return is inside the try block, errors thrown by the constructor are
                // rewrapped too.
                return ReservationRepositoryImpl(context, api)
            } catch (e: Exception) {
                // For example, an array of size 1 throws ArrayIndexOutOfBoundsException when
                // args[1] is read, and that is rethrown as a RuntimeException with only that
                // exception's message.
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
