/*
 * Retrofit calls for one app's analytics: overall figures, and push-notification figures one page
 * at a time.
 */
package com.vajro.robin.kotlin.data.network

import com.vajro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.vajro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's own analytics figures. */
interface AppAnalyticsApi {
    /**
     * The page number travels as a string query, e.g.
     * apps/{appId}/analytics/push_notifications?page=2.
     */
    @GET("apps/{appId}/analytics/push_notifications")
    fun fetchPushNotificationAnalyticsAsync(
        @Path("appId") appId: String,
        @Query("page") page: String
    ): Deferred<PushNotificationAnalyticsResponse>

    @GET("apps/{appId}/analytics")
    fun fetchAppAnalyticsAsync(@Path("appId") appId: String): Deferred<AppAnalyticsResponse>
}
