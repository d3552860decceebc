/*
 * Declares the repository that sends Blynk analytics events (generic events, cart removal, payment
 * and checkout clicks) to a URL supplied by the caller, each returning the raw ResponseBody inside
 * a CoroutineCall. The companion factory checks for a Context at args[0] and a BlynkAnalyticsApi
 * at args[1] and then builds BlynkAnalyticsRepositoryImpl.
 */
package app.repository

import blynk.BlynkAnalyticsRequest
import blynk.BlynkCheckoutClickedRequest
import blynk.BlynkMakePaymentRequest
import blynk.BlynkRemoveCartRequest
import com.vajro.robin.kotlin.data.network.BlynkAnalyticsApi
import factory.ObjectCreator
import okhttp3.ResponseBody
import app.ui.support.CoroutineCall

interface BlynkAnalyticsRepository {
    /**
     * This is the only method that takes a nullable url; the other three need a non-null url, and
     * all four accept a null request object.
     */
    fun sendAnalyticsEvent(
            url: String?,
            blynkAnalyticsRequest: BlynkAnalyticsRequest?
    ): CoroutineCall<ResponseBody>

    fun sendRemoveFromCart(
        url: String,
        blynkAnalyticsRemoveCartRequest: BlynkRemoveCartRequest?
    ): CoroutineCall<ResponseBody>

    fun sendMakePayment(
        url: String,
        blynkAnalyticsMakePayment: BlynkMakePaymentRequest?
    ): CoroutineCall<ResponseBody>

    fun sendCheckoutClicked(
        url: String,
        blynkAnalyticsCheckoutClicked: BlynkCheckoutClickedRequest?
    ): CoroutineCall<ResponseBody>

    companion object : ObjectCreator<BlynkAnalyticsRepository>() {
        override fun create(args: Array<Any?>): BlynkAnalyticsRepository {
            return try {
                // The indices are checked in order, so a bad args[0] is reported before args[1] is
                // examined.
                val context = when (val arg = args[0]) {
                    is android.content.Context -> arg
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }

                val api = when (val arg = args[1]) {
                    is BlynkAnalyticsApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a BlynkAnalyticsRepository")
                }

                BlynkAnalyticsRepositoryImpl(context, api)
            } catch (e: Exception) {
                // A wrong type or a missing index ends up as a RuntimeException whose message is
                // the original one, for example "args[0] must be a Context". The original
                // exception type and stack are not attached as a cause.
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
