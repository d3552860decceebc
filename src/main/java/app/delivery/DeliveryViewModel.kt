/*
 * Forwards delivery, routing, checkout and stacked-discount requests from the UI to the
 * DeliveryRepository, guarding each one behind a connectivity check. Every method follows one
 * path: if networkHelper reports no internet, the error callback is called straight away with a
 * "NO INTERNET CONNECTION" throwable and the repository is never called. Otherwise the repository
 * call's execute gets an error handler first and a success handler second.
 */
package app.delivery

import androidx.lifecycle.ViewModel
import app.repository.DeliveryRepository
import com.vajro.robin.kotlin.networkHelper
import delivery.PrivateDeliveryCheckoutRequest
import requests.CustomDeliveryRequest
import requests.RouteProductRequest
import privatedelivery.PrivateDeliveryResponse
import discount.StackDiscountResponse
import stackdiscount.StackDiscountRequest
import okhttp3.ResponseBody

class DeliveryViewModel constructor(
        private val repository: DeliveryRepository
) : ViewModel() {

    fun requestCustomDelivery(
        customDeliveryRequest: CustomDeliveryRequest,
        onGetCustomDeliverySuccess: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit,
    ) {
        // Offline, onErrorReturn runs synchronously inside this call, before any request is built.
        if (networkHelper.isInternetAvailable())
            repository.getCustomDelivery(customDeliveryRequest)
                .execute({ onErrorReturn(it) }, { onGetCustomDeliverySuccess(it) });
        else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }

    fun requestPrivateDelivery(
            appId: String,
            serviceOption: String,
            onPrivateDeliverySuccess: (PrivateDeliveryResponse) -> Unit,
            onErrorReturn: (Throwable) -> Unit,
    ) {
        if (networkHelper.isInternetAvailable())
            repository.getPrivateDelivery(appId, serviceOption)
                    .execute({ onErrorReturn(it) }, { onPrivateDeliverySuccess(it) });
        else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }

    /**
     * Unlike the other methods, results come back through the RouteResponse listener's onError and
     * onSuccess, and the offline error uses that listener too.
     */
    fun routeProduct(
            appId: String,
            routeProductRequest: RouteProductRequest,
            routeResponse: RouteResponse,
    ) {

        if (networkHelper.isInternetAvailable())
            repository.getRouteProduct(appId, routeProductRequest)
                    .execute({ routeResponse.onError(it) }, { routeResponse.onSuccess(it) })
        else routeResponse.onError(Throwable("NO INTERNET CONNECTION"))

    }

    /**
     * The success callback accepts a nullable ResponseBody, so callers must handle a missing body.
     */
    fun checkoutCustomDelivery(
        customDeliveryCheckoutData: PrivateDeliveryCheckoutRequest,
        onGetCustomDeliverySuccess: (ResponseBody?) -> Unit,
        onErrorReturn: (Throwable) -> Unit,
    ) {
        if (networkHelper.isInternetAvailable())
            repository.checkoutCustomDelivery(customDeliveryCheckoutData)
                    .execute({ onErrorReturn(it) }, { onGetCustomDeliverySuccess(it) });
        else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }

    fun applyStackDiscount(appid: String,
        stackDiscountRequest: StackDiscountRequest,
        onStackDiscountSuccess: (StackDiscountResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit,
    ) {
        if (networkHelper.isInternetAvailable())
            // The appid is passed to the repository unchanged, next to the request.
            repository.applyStackDiscount(appid, stackDiscountRequest)
                    .execute({ onErrorReturn(it) }, { onStackDiscountSuccess(it) });
        else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }
}
