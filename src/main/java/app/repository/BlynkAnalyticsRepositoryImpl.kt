package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import blynk.BlynkAnalyticsRequest
import blynk.BlynkCheckoutClickedRequest
import blynk.BlynkMakePaymentRequest
import blynk.BlynkRemoveCartRequest
import com.vajro.robin.kotlin.data.network.BlynkAnalyticsApi
import okhttp3.ResponseBody
import rl.a1_2

/**
 * Each event is posted as given to the URL the caller passes; the raw reply comes back.
 */
class BlynkAnalyticsRepositoryImpl(
    private val context: Context,
    private val blynkAnalyticsApi: BlynkAnalyticsApi
) : BlynkAnalyticsRepository {

    override fun sendAnalyticsEvent(
        url: String?,
        blynkAnalyticsRequest: BlynkAnalyticsRequest?
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun call(): ResponseBody {
                return blynkAnalyticsApi.sendAnalyticsEventAsync(url, blynkAnalyticsRequest).await()
            }
        }
    }

    override fun sendRemoveFromCart(
        url: String,
        blynkAnalyticsRemoveCartRequest: BlynkRemoveCartRequest?
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun call(): ResponseBody {
                return blynkAnalyticsApi.sendRemoveFromCartAsync(url, blynkAnalyticsRemoveCartRequest).await()
            }
        }
    }

    override fun sendMakePayment(
        url: String,
        blynkAnalyticsMakePayment: BlynkMakePaymentRequest?
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun call(): ResponseBody {
                return blynkAnalyticsApi.sendMakePaymentAsync(url, blynkAnalyticsMakePayment).await()
            }
        }
    }

    override fun sendCheckoutClicked(
        url: String,
        blynkAnalyticsCheckoutClicked: BlynkCheckoutClickedRequest?
    ): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun call(): ResponseBody {
                return blynkAnalyticsApi.sendCheckoutClickedAsync(url, blynkAnalyticsCheckoutClicked).await()
            }
        }
    }
}
