/*
 * Implements the analytics repository. Each method returns a new anonymous CoroutineCall built
 * with Dispatchers.Default and Dispatchers.Main, and its executeOnBackground awaits a single
 * AppAnalyticsApi request. Apart from the context and API given at construction, the calls share
 * no state.
 */
package app.repository

import android.content.Context
import com.vajro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.vajro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import com.vajro.robin.kotlin.data.network.AppAnalyticsApi
import kotlinx.coroutines.Dispatchers
import app.ui.support.CoroutineCall

/**
 * Being internal, the class can't be named outside its module, so other code reaches it through
 * the AppAnalyticsRepository type, for instance through create.
 */
internal class AppAnalyticsRepositoryImpl(
    private val context: Context,
    private val appAnalyticsApi: AppAnalyticsApi
) : AppAnalyticsRepository {
    override fun getPushNotificationAnalytics(
        appId: String,
        page:String
    ): CoroutineCall<PushNotificationAnalyticsResponse> {
        return object : CoroutineCall<PushNotificationAnalyticsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): PushNotificationAnalyticsResponse {
                // appId and page go to the API in that order, unchanged, and the result is
                // whatever await yields.
                return appAnalyticsApi.fetchPushNotificationAnalyticsAsync(
                    appId,
                    page
                ).await()
            }
        }
    }

    override fun getAppAnalytics(
        appId: String
    ): CoroutineCall<AppAnalyticsResponse> {
        return object : CoroutineCall<AppAnalyticsResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): AppAnalyticsResponse {
                // Unlike the push-notification fetch, this one takes no page argument, only the
                // app id.
                return appAnalyticsApi.fetchAppAnalyticsAsync(
                    appId
                ).await()
            }
        }
    }
}
