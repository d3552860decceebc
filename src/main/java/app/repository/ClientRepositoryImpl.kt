/*
 * Implements each client call by wrapping one ClientApi request in an anonymous CoroutineCall
 * whose executeOnBackground awaits the response. Building the object sends nothing; the request
 * goes out only when that background step runs. Values read inside it, such as language, device id
 * and session token, are therefore taken at that moment, not when the method is called.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.support.CoroutineCall
import app.ui.support.Messages
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.robin.kotlin.data.model.response.Client
import com.vajro.robin.kotlin.data.model.response.ForceUpdateResponse
import com.vajro.robin.kotlin.data.model.response.InAppPushNotificationsResponse
import com.vajro.robin.kotlin.data.model.response.PushNotificationResponse
import com.vajro.robin.kotlin.data.network.ClientApi
import com.vajro.utils.TranslationUtils
import request.PushNotificationRequest
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody

internal class ClientRepositoryImpl(private val context: Context, private val clientApi: ClientApi) :
    ClientRepository {
    override fun clientList(query: String): CoroutineCall<LiveData<List<Client>>> {

        return object :
            CoroutineCall<LiveData<List<Client>>>(Dispatchers.Default, Dispatchers.Main) {
            /**
             * A new MutableLiveData is made for every returned call, so two clientList calls never
             * share a holder or its observers.
             */
            private val clientListLiveData = MutableLiveData<List<Client>>()

            override suspend fun executeOnBackground(): LiveData<List<Client>> {
                val clientListResponse = clientApi.getClientListAsync(query).await()
                // postValue may be called from any thread but delivers the value on the main
                // thread later, so the LiveData returned next can still be empty if read at once;
                // observers receive the apps list when it arrives.
                clientListLiveData.postValue(clientListResponse.apps)
                return clientListLiveData
            }

        }
    }

    override fun getStoreDetails(appId: String): CoroutineCall<ResponseBody>? {
        return object : CoroutineCall<ResponseBody>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): ResponseBody {
                // Developer mode selects the dev endpoint, which is passed a literal true and no
                // version; otherwise the version constant is sent. Both branches pass the same
                // language, device id and session token.
                if (AppConfig.developerModeEnabled) {
                    return clientApi.getDevStoreDetailsAsync(
                        appId,
                        TranslationUtils.getSelectedLanguage(),
                        true,
                        Messages.getDeviceId(),
                        Messages.getSessionToken()
                    ).await()
                } else {
                    return clientApi.getStoreDetailsAsync(
                        appId,
                        AppConstants.VAJRO_VERSION,
                        TranslationUtils.getSelectedLanguage(),
                        Messages.getDeviceId(),
                        Messages.getSessionToken()
                    ).await()
                }
            }
        }
    }

    override fun sendPushNotification(pushNotification: PushNotificationRequest): CoroutineCall<PushNotificationResponse>? {
        return object : CoroutineCall<PushNotificationResponse>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun executeOnBackground(): PushNotificationResponse {
                return clientApi.sendPushNotificationAsync(pushNotification).await()
            }
        }
    }

    override fun getForceUpdateStatus(): CoroutineCall<ForceUpdateResponse>? {
        // Uses CoroutineCall's no-argument constructor, unlike the calls above that name
        // Dispatchers.Default and Dispatchers.Main, so its dispatchers are whatever that
        // constructor sets.
        return object : CoroutineCall<ForceUpdateResponse>() {
            override suspend fun executeOnBackground(): ForceUpdateResponse {
                // Passes a fixed literal string, not the version constant used by getStoreDetails.
                return clientApi.getForceUpdateStatus("9.7").await()
            }
        }
    }

    override fun getInAppPushNotifications(): CoroutineCall<InAppPushNotificationsResponse>? {
        return object : CoroutineCall<InAppPushNotificationsResponse>() {
            override suspend fun executeOnBackground(): InAppPushNotificationsResponse {
                // The app id comes from AppConstants rather than the caller, which is why this
                // method takes no parameters.
                return clientApi.getInAppPushNotificationsDetails(AppConstants.APP_ID).await()
            }
        }
    }

}
