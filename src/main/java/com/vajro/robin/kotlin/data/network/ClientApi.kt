/*
 * Retrofit calls for the client list, one app's store details, push notifications, in-app
 * notifications and the force-update check. Every call returns a Deferred. The store calls send
 * the Device-Id and Session-Token headers and leave parsing of the raw body to the caller.
 */
package com.vajro.robin.kotlin.data.network

import com.vajro.robin.kotlin.data.model.response.ClientListResponse
import com.vajro.robin.kotlin.data.model.response.ForceUpdateResponse
import com.vajro.robin.kotlin.data.model.response.InAppPushNotificationsResponse
import com.vajro.robin.kotlin.data.model.response.PushNotificationResponse
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import request.PushNotificationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Client apps, their store details, push notifications and the force-update check. */
interface ClientApi {
    /**
     * The query text is sent as it is; the result holds the matching apps.
     */
    @GET("apps")
    fun getClientListAsync(@Query("query") query: String): Deferred<ClientListResponse>

    /**
     * Developer-mode variant of the store call: it sends dev instead of version and hits the same
     * path as getStoreDetailsAsync.
     */
    @GET("apps/{appId}/store")
    fun getDevStoreDetailsAsync(
        @Path("appId") appId: String,
        @Query("lang") language: String,
        @Query("dev") developerMode: Boolean,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    /**
     * Same path and headers as the developer call, but it sends the app version instead of the dev
     * flag.
     */
    @GET("apps/{appId}/store")
    fun getStoreDetailsAsync(
        @Path("appId") appId: String,
        @Query("version") version: String,
        @Query("lang") language: String,
        @Header("Device-Id") deviceId: String,
        @Header("Session-Token") sessionToken: String
    ): Deferred<ResponseBody>

    @POST("push_notifications")
    fun sendPushNotificationAsync(@Body pushNotification: PushNotificationRequest): Deferred<PushNotificationResponse>

    /**
     * Takes only the app version, with no app id; the result says whether an update is forced.
     */
    @GET("force_update")
    fun getForceUpdateStatus(@Query("version") version: String): Deferred<ForceUpdateResponse>

    /**
     * Despite lacking the Async suffix, this returns a Deferred like the rest.
     */
    @GET("apps/{appId}/in_app_notifications")
    fun getInAppPushNotificationsDetails(@Path("appId") appId: String): Deferred<InAppPushNotificationsResponse>
}
