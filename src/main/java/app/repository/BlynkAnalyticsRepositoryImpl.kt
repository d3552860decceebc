/*
 * Wraps each Blynk analytics call in a CoroutineCall that, in its background step, calls the
 * matching BlynkAnalyticsApi method and suspends on its Deferred. All four methods share the same
 * shape and differ only in the API method and the request type. Nothing is kept between calls.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import blynk.BlynkAnalyticsRequest
import blynk.BlynkCheckoutClickedRequest
import blynk.BlynkMakePaymentRequest
import blynk.BlynkRemoveCartRequest
import com.vajro.robin.kotlin.data.network.BlynkAnalyticsApi
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers

/**
 * Each event is posted as given to the URL the caller passes; the raw reply comes back.
 */
class BlynkAnalyticsRepositoryImpl(
    private val context: Context,
    private val blynkAnalyticsApi: BlynkAnalyticsApi
) : BlynkAnalyticsRepository {

    /**
     * Unlike the other three methods, both the URL and the request may be null here; both are
     * passed to the API unchanged.
     */
    override fun sendAnalyticsEvent(
        url: String?,
        blynkAnalyticsRequest: BlynkAnalyticsRequest?
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // await suspends until the Deferred completes and rethrows its failure, so a
                // failed post ends executeOnBackground with an exception, not a value.
                return blynkAnalyticsApi.sendAnalyticsEventAsync(url, blynkAnalyticsRequest).await()
            }
        }
    }

    /**
     * Removal from cart: the URL is required, but a null request is still forwarded.
     */
    override fun sendRemoveFromCart(
        url: String,
        blynkAnalyticsRemoveCartRequest: BlynkRemoveCartRequest?
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return blynkAnalyticsApi.sendRemoveFromCartAsync(url, blynkAnalyticsRemoveCartRequest).await()
            }
        }
    }

    /**
     * Payment event, built the same way as sendRemoveFromCart.
     */
    override fun sendMakePayment(
        url: String,
        blynkAnalyticsMakePayment: BlynkMakePaymentRequest?
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return blynkAnalyticsApi.sendMakePaymentAsync(url, blynkAnalyticsMakePayment).await()
            }
        }
    }

    /**
     * Checkout-click event, built the same way as sendRemoveFromCart.
     */
    override fun sendCheckoutClicked(
        url: String,
        blynkAnalyticsCheckoutClicked: BlynkCheckoutClickedRequest?
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                return blynkAnalyticsApi.sendCheckoutClickedAsync(url, blynkAnalyticsCheckoutClicked).await()
            }
        }
    }
}
