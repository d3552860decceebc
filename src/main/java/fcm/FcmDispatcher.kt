/*
 * Sets up a second, named Firebase app called "Dispatch" from manifest meta-data, then uses its
 * installation ID and messaging token to register the device and send events to in-house
 * endpoints. setupInHousePush reads the inHousePush block of AppConfig.addonConfigJson and, only
 * when it is enabled, calls setupDispatchFirebase, which initializes the app on the main looper.
 * registerDevice and trackEvent fetch the installation ID (and, for registration, the token)
 * asynchronously, then launch network calls on the shared companion scope. trackEvent sends
 * nothing until a registration has returned 200 and set AppConfig.isDeviceRegistered, so
 * registration has to succeed first.
 */
package fcm

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.support.SessionLogger
import analytics.TrackerType
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.model.Order
import com.vajro.model.SessionManager
import com.vajro.robin.kotlin.data.manager.PreferenceStore
import com.vajro.robin.kotlin.exceptionLogger
import com.vajro.utils.TranslationUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import tracking.LogType
import tracking.Screen
import org.json.JSONObject
import requests.DeviceRegisterRequest
import requests.TrackEventRequest
import api.EventApiClient
import java.io.IOException
import java.util.Locale

/**
 * All state and logic live in the companion, so every instance cancels the same shared scope when
 * its lifecycle owner stops.
 */
class FcmDispatcher : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Cancelling the shared companion scope's children stops every pending register and track
        // call; the scope itself stays active, so later launches on it still run.
        scope?.coroutineContext?.cancelChildren()
    }

    companion object {
        /**
         * Shared by all instances because it lives in the companion; SupervisorJob keeps one
         * failed request from cancelling the others, and a failed request is reported, not thrown.
         */
        private var scope: CoroutineScope? = CoroutineScope(Dispatchers.Main + SupervisorJob() +
                CoroutineExceptionHandler { _, e -> exceptionLogger.logException(e, true) })

        /**
         * Logs the current Firebase app list under the caller label, then reports whether an app
         * named "Dispatch" is in it. Each setup path checks this first because
         * FirebaseApp.initializeApp throws if an app with that name already exists.
         */
        private fun checkAppExists(context: Context, caller: String): Boolean {
            val appList = FirebaseApp.getApps(context)
            SessionLogger.logWithMetrics(
                Screen.SPLASH.trackingName(), "checkIfAlreadyExists:$caller",
                JSONObject().put("listOfApps", appList), LogType.INFO, TrackerType.PERFORMANCE_METRICS
            )
            for (app in appList) {
                if (app.name == "Dispatch") {
                    return true
                }
            }
            return false
        }

        /**
         * Firebase.app throws if the Dispatch app has not been initialized, so calling this before
         * initialization only produces a logged exception.
         */
        private fun enableFcmDataExport() {
            try {
                val dispatchApp = Firebase.app("Dispatch")

                dispatchApp.get(FirebaseMessaging::class.java)
                    .setDeliveryMetricsExportToBigQuery(true)
            } catch (e: Exception) {
                SessionLogger.logException(
                    Screen.SPLASH.trackingName(),
                    "enableFcmDataExport",
                    e
                )
            }
        }

        /**
         * From API 33 (Tiramisu) the flags-object overload is used, and the int-flag overload
         * below it; both request GET_META_DATA so the metaData bundle is filled.
         */
        private fun getApplicationInfoWithMetaData(context: Context): ApplicationInfo {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            } else {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
        }

        /**
         * The callback runs only when the ID task succeeds. If the Dispatch app does not exist
         * yet, the lookup throws, the exception is logged and the callback never fires, so
         * trackEvent and registerDevice quietly send nothing.
         */
        private fun fetchInstallationId(fidCallback: (String) -> (Unit)) {
            try {
                Firebase.app("Dispatch").let { app ->
                    val instance = FirebaseInstallations.getInstance(app)
                    instance.id.addOnCompleteListener { task ->
                        onInstallIdComplete(fidCallback, task)
                    }
                }
            } catch (e: Exception) {
                SessionLogger.logException(
                    Screen.HOME.trackingName(),
                    "getFirebaseInstallId",
                    e
                )
            }
        }

        /**
         * The ID is cached under "FCM DEVICE ID" before it is handed on; a failed task is dropped
         * without a log or a callback.
         */
        private fun onInstallIdComplete(fidCallback: (String) -> Unit, task: Task<String>) {
            if (task.isSuccessful) {
                PreferenceStore.put("FCM DEVICE ID", task.result)
                fidCallback(task.result)
            }
        }

        /**
         * The token comes from the Dispatch app's FirebaseMessaging, not the default app's. A
         * missing Dispatch app is logged, and the callback never fires.
         */
        private fun fetchFirebaseToken(tokenCallback: (String) -> (Unit)) {
            try {
                Firebase.app("Dispatch")
                    .get(FirebaseMessaging::class.java)
                    .token
                    .addOnCompleteListener { tokenTask ->
                        onTokenComplete(tokenCallback, tokenTask)
                    }

            } catch (e: Exception) {
                SessionLogger.logException(
                    Screen.HOME.trackingName(),
                    "getFirebaseToken",
                    e
                )
            }
        }

        private fun onTokenComplete(tokenCallback: (String) -> Unit, tokenTask: Task<String>) {
            if (tokenTask.isSuccessful) {
                tokenCallback(tokenTask.result)
            } else {
                // A failed task has no result, so its exception is logged instead
                SessionLogger.logWithMetrics(
                    Screen.HOME.trackingName(),
                    "setupDispatchFirebase",
                    JSONObject().put("token result", tokenTask.exception.toString()),
                    LogType.ERROR,
                    TrackerType.ERROR_TRACKER
                )
            }
        }

        /**
         * Returns an empty string when the key is absent, the value is not a string, or the lookup
         * throws for any reason. Callers treat an empty string as "not configured".
         */
        private fun getMetaDataString(context: Context, propertyKey: String): String {
            return try {
                getApplicationInfoWithMetaData(context).metaData.getString(propertyKey)
                    ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Fallback used by setupDispatchFirebase's catch blocks. It runs inline on the calling
         * thread, returns if Dispatch already exists, and does nothing when any of the three
         * values is empty. Unlike initAppAndEnableExport, it does not turn on delivery metrics
         * export.
         */
        private fun initDispatchApp(context: Context, projectId: String, fcmAppId: String, apiKey: String) {
            try {
                if (checkAppExists(context, "retrySetup")) {
                    return
                }
                if (projectId.isNotEmpty() && fcmAppId.isNotEmpty() && apiKey.isNotEmpty()) {
                    FirebaseApp.initializeApp(
                        context, FirebaseOptions.Builder()
                            .setProjectId(projectId)
                            .setApplicationId(fcmAppId) // GMP App Id
                            .setApiKey(apiKey) // Api Key
                            .build(), "Dispatch"
                    )

                    SessionLogger.logWithMetrics(
                        Screen.HOME.trackingName(),
                        "initDispatchApp",
                        JSONObject().put("status", "success"),
                        LogType.INFO,
                        TrackerType.PERFORMANCE_METRICS
                    )
                }
            } catch (e: Exception) {
                    SessionLogger.logWithMetrics(
                        Screen.HOME.trackingName(),
                        "initDispatchApp",
                        JSONObject().put("projectId", projectId).put("fcmAppId", fcmAppId).put("apiKey", apiKey),
                        LogType.ERROR,
                        TrackerType.ERROR_TRACKER
                    )
                e.printStackTrace()
            }
        }

        /**
         * Wraps the registration payload with the event name and a HOME source label, then writes
         * it to the session log. registerDevice calls it for the initiated, success and failure
         * stages.
         */
        private fun sendRegisterEvent(payloadJson: JSONObject,context: Context,eventName:String) {
            val data = JSONObject()
                .put("eventName", eventName)
                .put("deviceRegisterPayload", payloadJson)
                .put("source",  Screen.HOME.trackingName())
            SessionLogger.logSessionData(context,data)
        }

        /**
         * The order matters: enableFcmDataExport looks up the Dispatch app by name, so it has to
         * run after initializeApp.
         */
        private fun initAppAndEnableExport(context: Context, options: FirebaseOptions) {
            FirebaseApp.initializeApp(context, options, "Dispatch")
            enableFcmDataExport()
        }

        /**
         * Missing keys keep the current URL values and default both booleans to false. If
         * addonConfigJson or its inHousePush object is absent, nothing is overwritten, and the
         * existing inHousePushEnabled value decides whether Firebase setup runs.
         */
        fun setupInHousePush (context: Context) {
            AppConfig.addonConfigJson?.let {
                it.optJSONObject("inHousePush")?.let { inHousePushObj ->
                        AppConfig.inHousePushEnabled = inHousePushObj.optBoolean("enabled", false)
                        PreferenceStore.put(
                            "IN HOUSE ENABLED",
                            AppConfig.inHousePushEnabled
                        )
                        AppConfig.dataMigrationEnabled =
                            inHousePushObj.optBoolean("dataMigrationFromOnesignal", false)
                        AppConfig.inHouseEventsBaseUrl =
                            inHousePushObj.optString("eventsbaseUrl", AppConfig.inHouseEventsBaseUrl)
                        AppConfig.inHouseRegisterBaseUrl =
                            inHousePushObj.optString(
                                "registerbaseUrl",
                                AppConfig.inHouseRegisterBaseUrl
                            )
                    }

                }
            // Setup exceptions are printed and not rethrown to the caller.
            if (AppConfig.inHousePushEnabled) {
                try {
                    setupDispatchFirebase(context)
                }catch (e:Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Before API 33, posting needs no runtime permission, so the result is always true. From
         * API 33 on, it reflects whether POST_NOTIFICATIONS is granted, and that value is sent
         * with registration.
         */
        fun canPostNotifications(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                true
            } else
            {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Returns before anything is sent; the request runs later on the shared scope. Exceptions
         * inside that coroutine go to the scope's handler, not to this catch.
         */
        fun trackEvent(eventType: String, eventValue: String, source: String? = null) {
            try {
                if (AppConfig.isDeviceRegistered) {
                    fetchInstallationId {
                        val trackEventRequest = TrackEventRequest(eventType, eventValue, AppConstants.APP_ID, it, source)
                        scope?.launch {
                            EventApiClient.instance().trackEvent("${AppConfig.inHouseEventsBaseUrl}/events", trackEventRequest)
                            // PUSH_SOURCE is cleared after every event except these three, and
                            // only once the request returns without throwing. For example,
                            // PUSH_NOTIFICATION_CLICKED leaves it set, while a later ORDER_COUNT
                            // clears it.
                            if (eventType != "SESSION_STARTED" && eventType != "PUSH_NOTIFICATION_CLICKED" && eventType != "PUSH_NOTIFICATION_RECEIVED") {
                                AppConstants.PUSH_SOURCE = ""
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The installation ID and token fetches are chained, so the request is built only when
         * both succeed. Preview mode skips registration entirely.
         */
        fun registerDevice(context: Context, location: Location?, state: String?, city: String?) {
            if (AppConstants.HAS_PREVIEW_MODE_ENABLED) return
            val deviceName = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Upper-casing with Locale.ROOT keeps the country code independent of the device
            // locale; an empty ISO stays empty.
            val countryIso = telephonyManager.networkCountryIso.uppercase(Locale.ROOT)
            // Falls back to the system language when the app has no selected language.
            val language = TranslationUtils.getSelectedLanguage().ifEmpty { Locale.getDefault().language }
            fetchInstallationId { fid ->
                fetchFirebaseToken { fToken ->
                    val latitude = location?.latitude?.toString()
                    val longitude = location?.longitude?.toString()
                    var cityStr: String? = city
                    // Only an empty city is replaced with the user's default-address city. For
                    // example, "" becomes the saved city, while null is sent as null.
                    if (cityStr != null && cityStr.isEmpty()) {
                        cityStr = SessionManager.getCurrentUser()?.defaultAddress?.city
                    }
                    val emailID = SessionManager.getCurrentUser()?.email
                    val firstName = SessionManager.getCurrentUser()?.name
                    val deviceRegisterRequest = DeviceRegisterRequest(
                        fid,
                        deviceName,
                        fToken,
                        AppConstants.APP_ID,
                        "YOUR_APP_PACKAGE_ID",
                        "ANDROID",
                        language,
                        latitude,
                        longitude,
                        countryIso,
                        state,
                        cityStr,
                        emailID,
                        firstName,
                        canPostNotifications(context)
                    )

                    // The Gson copy of the same request object is what gets logged at every stage,
                    // and the failure stage adds to it.
                    val json = JSONObject(Gson().toJson(deviceRegisterRequest))

                    sendRegisterEvent(json, context, "DEVICE_REGISTER_INITIATED")

                    scope?.launch {
                        val response = EventApiClient.instance().notificationRegister("${AppConfig.inHouseRegisterBaseUrl}/devices/register", deviceRegisterRequest)
                       // Only HTTP 200 counts as success. The flag check means a repeated
                       // registration neither logs success again nor sends another
                       // SESSION_STARTED.
                       if (response.code() == 200) {
                           if(!AppConfig.isDeviceRegistered) {
                               AppConfig.isDeviceRegistered = true
                               sendRegisterEvent(json, context, "DEVICE_REGISTER_SUCCESS")
                               // Track session started as the first event to inHouse after device registration is successful
                               trackEvent("SESSION_STARTED", System.currentTimeMillis().toString())
                           }
                       } else {
                           // The error body is preferred, with the normal body as a fallback; its
                           // text is added to the logged payload under "errorResponse".
                           json.put("errorResponse", (response.errorBody() ?: response.body())?.string())
                           sendRegisterEvent(json,context,"DEVICE_REGISTER_FAILURE")
                       }
                    }
                }
            }
        }

        /**
         * Sends one event per fact: the default zipcode, the item count, one PRODUCT_ORDERED per
         * item, and the shipping zipcode, skipping blank zipcodes. For example, a 3-item order
         * sends ORDER_COUNT "3" and three PRODUCT_ORDERED events. None of these go out before
         * registration.
         */
        fun trackOrder(order: Order?) {
            SessionManager.getCurrentUser()?.defaultAddress?.zipcode?.let { if (!it.isBlank()) trackEvent("DEFAULT_ZIPCODE", it) }
            order?.let {
                trackEvent("ORDER_COUNT", it.orderedItems.size.toString())
                it.orderedItems.forEach { trackEvent("PRODUCT_ORDERED", it.productID) }
                it.shippingAddress?.zipcode?.let { if (!it.isBlank()) trackEvent("LAST_ORDERED_ZIPCODE", it) }
            }
        }

        /**
         * The meta-data is read outside the try, so the catch blocks can pass the same values to
         * initDispatchApp.
         */
        fun setupDispatchFirebase(context: Context) {

            val projectId = getMetaDataString(context, "dispatch_fcm_project_id")
            val fcmAppId = getMetaDataString(context, "dispatch_fcm_appid")
            val apiKey = getMetaDataString(context, "dispatch_fcm_api_key")

            try {

                if (checkAppExists(context, "beforeSetup")) {
                    return
                }

                if (projectId.isNotEmpty() && fcmAppId.isNotEmpty() && apiKey.isNotEmpty()) {

                    val options = FirebaseOptions.Builder()
                        .setProjectId(projectId)
                        .setApplicationId(fcmAppId) // GMP App Id
                        .setApiKey(apiKey) // Api Key
                        .build()

                    // Initialization is posted rather than run inline, so this method returns
                    // before the Dispatch app exists. ID or token lookups made right after it can
                    // fail until the posted block has run.
                    Handler(Looper.getMainLooper())
                        .post {
                            initAppAndEnableExport(context, options)
                        }

                    // The return value is ignored; this call only logs the app list, which may
                    // still lack Dispatch if the posted block has not run yet.
                    checkAppExists(context, "afterSetup")

                } else {
                    // When any value is empty, nothing is initialized; the three values are logged
                    // as an error instead.
                    SessionLogger.logWithMetrics(
                        Screen.HOME.trackingName(),
                        "setupDispatchFirebase",
                        JSONObject().put("projectId", projectId).put("fcmAppId", fcmAppId)
                            .put("apiKey", apiKey),
                        LogType.ERROR,
                        TrackerType.ERROR_TRACKER
                    )
                }
            } catch (ioException: IOException) {
                // Any failure falls back to the synchronous initDispatchApp, which checks again
                // for an existing app before initializing.
                initDispatchApp(context, projectId, fcmAppId, apiKey)
                SessionLogger.logException(
                    Screen.HOME.trackingName(),
                    "setupDispatchFirebase",
                     ioException
                )
                ioException.printStackTrace()
            } catch (e: Exception) {
                // Same fallback for non-IO exceptions, which are logged without printing the stack
                // trace.
                initDispatchApp(context, projectId, fcmAppId, apiKey)
                SessionLogger.logException(
                    Screen.HOME.trackingName(),
                    "setupDispatchFirebase",
                    e
                )
            }

        }
    }
}
