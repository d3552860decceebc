/*
 * Declares the app's client-facing calls: client listings, store details, push notification
 * sending, update status and in-app notifications. Each is returned as a CoroutineCall whose
 * background step the caller runs later. The companion factory builds the concrete implementation
 * from an untyped argument array, so callers receive only the interface.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.ui.support.CoroutineCall
import com.vajro.robin.kotlin.data.model.response.Client
import com.vajro.robin.kotlin.data.model.response.ForceUpdateResponse
import com.vajro.robin.kotlin.data.model.response.InAppPushNotificationsResponse
import com.vajro.robin.kotlin.data.model.response.PushNotificationResponse
import com.vajro.robin.kotlin.data.network.ClientApi
import request.PushNotificationRequest
import factory.ObjectCreator
import okhttp3.ResponseBody

interface ClientRepository {
    fun clientList(query: String): CoroutineCall<LiveData<List<Client>>>?

    fun getStoreDetails(appId: String): CoroutineCall<ResponseBody>?

    fun sendPushNotification(pushNotification: PushNotificationRequest): CoroutineCall<PushNotificationResponse>?

    fun getForceUpdateStatus(): CoroutineCall<ForceUpdateResponse>?

    fun getInAppPushNotifications(): CoroutineCall<InAppPushNotificationsResponse>?


    companion object ClientRepositoryFactory : ObjectCreator<ClientRepository>() {
        // Expects args[0] to be a Context and args[1] a ClientApi; anything past index 1 is
        // ignored. A short array, a wrong type or any other exception is rethrown as a
        // RuntimeException carrying only the message, and an exception without a message yields
        // the text "null".
        override fun create(args: Array<Any>): ClientRepository {
            try {
                val context = args[0]
                require(context is Context) { "args[0] must be a Context" }

                val api = args[1]
                require(api is ClientApi) { "args[1] must be a ClientRepository" }

                return ClientRepositoryImpl(context, api)
            } catch (exception: Exception) {
                throw RuntimeException(exception.message.toString())
            }
        }
    }
}
