/*
 * Declares the analytics repository, with one fetch for push-notification analytics selected by a
 * page string and one for overall app analytics, each returned as a CoroutineCall. The companion
 * factory checks that args[0] is a Context and args[1] is an AppAnalyticsApi before it builds the
 * implementation.
 */
package app.repository

import com.vajro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.vajro.robin.kotlin.data.model.response.PushNotificationAnalyticsResponse
import com.vajro.robin.kotlin.data.network.AppAnalyticsApi
import factory.ObjectCreator
import app.ui.support.CoroutineCall

interface AppAnalyticsRepository {
    /**
     * page is typed as a String and forwarded unchanged, so callers format the page number
     * themselves.
     */
    fun getPushNotificationAnalytics(
        appId: String,
        page:String
    ): CoroutineCall<PushNotificationAnalyticsResponse>

    fun getAppAnalytics(
        appId: String
    ): CoroutineCall<AppAnalyticsResponse>
    companion object : ObjectCreator<AppAnalyticsRepository>() {
        override fun create(args: Array<Any?>): AppAnalyticsRepository {
            return try {
                val context = when (val arg = args[0]) {
                    is android.content.Context -> arg
                    else -> throw IllegalArgumentException("args[0] must be a Context")
                }

                val api = when (val arg = args[1]) {
                    is AppAnalyticsApi -> arg
                    else -> throw IllegalArgumentException("args[1] must be a AppAnalyticsRepository")
                }

                AppAnalyticsRepositoryImpl(context, api)
            } catch (e: Exception) {
                // Any failure, such as a wrong type or an array shorter than two, is rethrown as a
                // RuntimeException that holds only the message text, and a null message becomes
                // the string "null".
                throw RuntimeException(e.message.toString())
            }
        }
    }
}
