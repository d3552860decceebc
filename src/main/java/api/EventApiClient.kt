package api

import app.network.ApiClient
import okhttp3.ResponseBody
import requests.DeviceRegisterRequest
import requests.TrackEventRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The in-house push service: device registration and events, each at the full URL given. */
interface EventApiClient {
    /**
     * The raw Response is returned, so a failed status reaches the caller as a value to check
     * rather than as a thrown error.
     */
    @POST
    suspend fun trackEvent(@Url url: String, @Body trackEventRequest: TrackEventRequest): Response<ResponseBody>

    /**
     * Same contract as trackEvent: the caller checks the status itself.
     */
    @POST
    suspend fun notificationRegister(@Url url: String, @Body deviceRegisterRequest: DeviceRegisterRequest): Response<ResponseBody>

    companion object {
        /** The full URLs override the backend's base URL, so the backend's Retrofit serves them. */
        fun instance(): EventApiClient = ApiClient.getRetrofit().create(EventApiClient::class.java)
    }
}
