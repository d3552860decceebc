/*
 * Declares the delivery and discount calls, each returned as a CoroutineCall for the caller to
 * run. The Factory companion turns a positional argument array into a DeliveryRepositoryImpl. Any
 * exception during that check or construction is rethrown as a RuntimeException.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.network.DeliveryApi
import delivery.PrivateDeliveryCheckoutRequest
import discount.StackDiscountResponse
import factory.ObjectCreator
import okhttp3.ResponseBody
import privatedelivery.PrivateDeliveryResponse
import requests.CustomDeliveryRequest
import requests.RouteProductRequest
import stackdiscount.StackDiscountRequest

/**
 * Delivery options, delivery checkout and stacked discounts; instances come from the Factory
 * companion.
 */
interface DeliveryRepository {
    /**
     * Takes no app id; the implementation adds one itself.
     */
    fun getCustomDelivery(request: CustomDeliveryRequest): CoroutineCall<ResponseBody>

    /**
     * The service option is passed to the API unchanged, and the reply is parsed into
     * PrivateDeliveryResponse.
     */
    fun getPrivateDelivery(appId: String, serviceOption: String): CoroutineCall<PrivateDeliveryResponse>

    fun getRouteProduct(appId: String, request: RouteProductRequest): CoroutineCall<ResponseBody>

    /**
     * The result type is nullable, so the body may be absent.
     */
    fun checkoutCustomDelivery(data: PrivateDeliveryCheckoutRequest): CoroutineCall<ResponseBody?>

    fun applyStackDiscount(appId: String, request: StackDiscountRequest): CoroutineCall<StackDiscountResponse>

    /** Takes positional args: a Context, then a DeliveryApi; errors keep only their message. */
    companion object Factory : ObjectCreator<DeliveryRepository>() {
        override fun create(args: Array<out Any?>): DeliveryRepository {
            try {
                // as? yields null for a wrong type, and the elvis then throws. An array shorter
                // than two elements throws an index exception instead, which the catch below also
                // converts.
                val context = args[0] as? Context ?: throw IllegalArgumentException("args[0] must be a Context")
                val api = args[1] as? DeliveryApi ?: throw IllegalArgumentException("args[1] must be a DeliveryApi")
                return DeliveryRepositoryImpl(context, api)
            } catch (err: Exception) {
                // The catch also wraps the IllegalArgumentExceptions thrown just above, so callers
                // catching IllegalArgumentException will not see them. A null message becomes the
                // text "null".
                throw RuntimeException(err.message.toString())
            }
        }
    }
}
