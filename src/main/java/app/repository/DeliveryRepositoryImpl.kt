/*
 * Implements DeliveryRepository with one anonymous CoroutineCall per method. Each
 * executeOnBackground makes one DeliveryApi call and suspends on its Deferred with await, which
 * rethrows the call's failure. No state is kept between calls, so the returned objects are
 * independent of each other.
 */
package app.repository

import android.content.Context
import app.ui.support.CoroutineCall
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.network.DeliveryApi
import delivery.PrivateDeliveryCheckoutRequest
import discount.StackDiscountResponse
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import privatedelivery.PrivateDeliveryResponse
import requests.CustomDeliveryRequest
import requests.RouteProductRequest
import stackdiscount.StackDiscountRequest

/**
 * All calls run on Dispatchers.IO and deliver on Dispatchers.Main; the two calls given no app id
 * send the app id setting.
 */
internal class DeliveryRepositoryImpl(
    private val context: Context,
    private val deliveryApi: DeliveryApi
) : DeliveryRepository {

    /**
     * The app id comes from AppConstants.APP_ID and not from the caller, which matches the
     * interface's parameter list.
     */
    override fun getCustomDelivery(request: CustomDeliveryRequest): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody =
                deliveryApi.getCustomDeliveryAsync(AppConstants.APP_ID, request).await()
        }
    }

    /**
     * The caller's app id and service option are forwarded in that order.
     */
    override fun getPrivateDelivery(appId: String, serviceOption: String): CoroutineCall<PrivateDeliveryResponse> {
        return object : CoroutineCall<PrivateDeliveryResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): PrivateDeliveryResponse =
                deliveryApi.getPrivateDeliveryAsync(appId, serviceOption).await()
        }
    }

    /**
     * Like getPrivateDelivery, this uses the caller's app id, not the setting.
     */
    override fun getRouteProduct(appId: String, request: RouteProductRequest): CoroutineCall<ResponseBody> {
        return object : CoroutineCall<ResponseBody>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody =
                deliveryApi.getRouteProductAsync(appId, request).await()
        }
    }

    /**
     * Declared with ResponseBody? as its result, so the background step may yield null to the
     * caller instead of a body.
     */
    override fun checkoutCustomDelivery(data: PrivateDeliveryCheckoutRequest): CoroutineCall<ResponseBody?> {
        return object : CoroutineCall<ResponseBody?>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody? =
                deliveryApi.checkoutCustomDeliveryAsync(AppConstants.APP_ID, data).await()
        }
    }

    /**
     * The reply is parsed into StackDiscountResponse rather than returned raw.
     */
    override fun applyStackDiscount(appId: String, request: StackDiscountRequest): CoroutineCall<StackDiscountResponse> {
        return object : CoroutineCall<StackDiscountResponse>(Dispatchers.IO, Dispatchers.Main) {
            override suspend fun executeOnBackground(): StackDiscountResponse =
                deliveryApi.applyStackDiscountAsync(appId, request).await()
        }
    }
}
