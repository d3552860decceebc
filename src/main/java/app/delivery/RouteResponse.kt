package app.delivery

import okhttp3.ResponseBody

/** Receives the route product answer, or the error, of DeliveryViewModel.routeProduct. */
interface RouteResponse {
    /**
     * Gets the unparsed body; parsing is left to the receiver.
     */
    fun onSuccess(response: ResponseBody)

    fun onError(error: Throwable)
}
