/*
 * Covers the in-house push dispatcher: setup from the addon config, device registration, event and
 * order tracking, the notification permission check, and requests that cannot connect. A
 * MockWebServer serves as both the register and the events base URL. setUp points the config at
 * the server, runs setup and waits until the "Dispatch" Firebase app exists. tearDown shuts down
 * the server and resets every AppConfig, AppConstants and SessionManager value the tests change,
 * since those are globals. Sends complete asynchronously, so tests wait with awaitMain or settle
 * before asserting.
 */
package fcm

import android.Manifest
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.ui.support.SessionLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.vajro.model.AppConfig
import com.vajro.model.AppConstants
import com.vajro.model.CartProduct
import com.vajro.model.Order
import com.vajro.model.SessionManager
import com.vajro.robin.kotlin.data.manager.PreferenceStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testutil.awaitMain
import java.util.concurrent.TimeUnit

/** The "Dispatch" app and FcmDispatcher's scope live for the JVM. */
@RunWith(RobolectricTestRunner::class)
class FcmDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * A getter, so each enqueue gets a new MockResponse instead of sharing one.
     */
    private val ok get() = MockResponse().setBody("{}")

    @Before
    fun setUp() {
        // Shared log entries are cleared so results from earlier tests cannot satisfy this test's
        // checks.
        SessionLogger.entries.clear()
        server.start()
        val url = server.url("/push").toString()
        // Turns on in-house push and data migration, and points both base URLs at /push on this
        // test's server.
        AppConfig.addonConfigJson = JSONObject().put("inHousePush", JSONObject().put("enabled", true)
            .put("dataMigrationFromOnesignal", true).put("eventsbaseUrl", url).put("registerbaseUrl", url))
        FcmDispatcher.setupInHousePush(context)
        // The app lasts for the JVM, so in later tests setup finds it already there; the wait
        // still requires exactly one.
        awaitMain { dispatchApps() == 1 }
    }

    @After
    fun tearDown() {
        server.shutdown()
        AppConfig.addonConfigJson = null
        AppConfig.inHousePushEnabled = false
        AppConfig.dataMigrationEnabled = false
        AppConfig.isDeviceRegistered = false
        AppConfig.inHouseEventsBaseUrl = ""
        AppConfig.inHouseRegisterBaseUrl = ""
        AppConstants.PUSH_SOURCE = ""
        SessionManager.setCurrentUser(null)
    }

    /**
     * Counts apps by name, so a second "Dispatch" app would show up as 2.
     */
    private fun dispatchApps() = FirebaseApp.getApps(context).count { it.name == "Dispatch" }

    /**
     * takeRequest returns null when nothing arrives within the timeout, and the !! then fails the
     * test.
     */
    private fun body(timeoutSec: Long = 5) = JSONObject(server.takeRequest(timeoutSec, TimeUnit.SECONDS)!!.body.readUtf8())

    /** Lets answers come back and the main looper run what they resumed. */
    private fun settle() = repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Calling setup again must still leave only one Dispatch app and keep the values read from the
     * addon config.
     */
    @Test
    fun setupReadsAddonConfigAndManifestAndSetsUpDispatchOnce() {
        FcmDispatcher.setupInHousePush(context)
        settle()
        assertEquals(1, dispatchApps())
        assertEquals("dispatch-placeholder", FirebaseApp.getInstance("Dispatch").options.projectId)
        // The "IN HOUSE ENABLED" preference and the migration flag come from the addon config set
        // in setUp.
        assertEquals(true, PreferenceStore.get("IN HOUSE ENABLED", false))
        assertTrue(AppConfig.dataMigrationEnabled)
        assertEquals(server.url("/push").toString(), AppConfig.inHouseEventsBaseUrl)
    }

    @Test
    fun registerPostsIdsAndOn200MarksRegisteredAndStartsSession() {
        // One response is for the registration and one for the SESSION_STARTED event that a
        // successful registration also sends.
        repeat(2) { server.enqueue(ok) }
        FcmDispatcher.registerDevice(context, null, "TN", "Chennai")
        // The wait covers both requests, not only the flag, so both bodies can be taken below.
        awaitMain { AppConfig.isDeviceRegistered && server.requestCount == 2 }
        val register = server.takeRequest()
        assertEquals("/push/devices/register", register.path)
        val sent = JSONObject(register.body.readUtf8())
        // The deviceId sent must be the one stored under "FCM DEVICE ID", and the session event
        // sends it too.
        val fid = PreferenceStore.get("FCM DEVICE ID", "")
        assertEquals(fid, sent.getString("deviceId"))
        // The token sent must be the one from the messaging component of the Dispatch app.
        val token = FirebaseApp.getInstance("Dispatch").get(FirebaseMessaging::class.java).token.result
        assertEquals(token, sent.getString("fcmToken"))
        assertEquals("Chennai", sent.getString("city"))
        // Requests are taken in arrival order, so the registration comes before the event.
        val event = server.takeRequest()
        assertEquals("/push/events", event.path)
        val sentEvent = JSONObject(event.body.readUtf8())
        assertEquals("SESSION_STARTED", sentEvent.getString("eventType"))
        assertEquals(fid, sentEvent.getString("deviceId"))
        assertTrue(SessionLogger.entries.any { "DEVICE_REGISTER_SUCCESS" in it })
    }

    @Test
    fun registrationAnsweredOtherThan200IsLoggedAsFailure() {
        // Only a 200 counts as success; a 201 is logged as a failure, the device stays
        // unregistered and no session event follows.
        server.enqueue(MockResponse().setResponseCode(201).setBody("{}"))
        FcmDispatcher.registerDevice(context, null, null, null)
        awaitMain { SessionLogger.entries.any { "DEVICE_REGISTER_FAILURE" in it } }
        // settle gives any follow-up request time to arrive, so the count of 1 below is
        // meaningful.
        settle()
        assertFalse(AppConfig.isDeviceRegistered)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun trackEventWaitsForRegistrationAndClearsPushSourceOnlyForOtherEvents() {
        // While the device is unregistered, the event is not sent, so no request has reached the
        // server after settling.
        FcmDispatcher.trackEvent("PRODUCT_VIEWED", "p0")
        settle()
        assertEquals(0, server.requestCount)
        AppConfig.isDeviceRegistered = true
        AppConstants.PUSH_SOURCE = "campaign"
        repeat(2) { server.enqueue(ok) }
        // A PUSH_NOTIFICATION_CLICKED event sends "campaign" as its source and leaves PUSH_SOURCE
        // set.
        FcmDispatcher.trackEvent("PUSH_NOTIFICATION_CLICKED", "m1", "campaign")
        awaitMain { server.requestCount == 1 }
        settle()
        assertEquals("campaign", AppConstants.PUSH_SOURCE)
        assertEquals("campaign", body().getString("source"))
        // Any other event clears PUSH_SOURCE once it is tracked.
        FcmDispatcher.trackEvent("PRODUCT_VIEWED", "p1")
        awaitMain { AppConstants.PUSH_SOURCE.isEmpty() }
        assertEquals("p1", body().getString("eventValue"))
    }

    @Test
    fun trackOrderSendsZipcodesCountAndEachProduct() {
        AppConfig.isDeviceRegistered = true
        // DEFAULT_ZIPCODE comes from the current user's default address, and LAST_ORDERED_ZIPCODE
        // from the order's shipping address.
        SessionManager.getCurrentUser().defaultAddress = SessionManager.Address().apply { zipcode = "600002" }
        val order = Order().apply {
            orderedItems = listOf("p1", "p2").map { id -> CartProduct().apply { productID = id } }
            shippingAddress = SessionManager.Address().apply { zipcode = "600001" }
        }
        // An order of 2 products sends 5 events: the default zipcode, the order count, one
        // PRODUCT_ORDERED per product and the last ordered zipcode.
        repeat(5) { server.enqueue(ok) }
        FcmDispatcher.trackOrder(order)
        awaitMain { server.requestCount == 5 }
        // Compared as a set because the order of arrival is not fixed by this test.
        val sent = List(5) { body().let { "${it.getString("eventType")}=${it.getString("eventValue")}" } }
        assertEquals(setOf("DEFAULT_ZIPCODE=600002", "ORDER_COUNT=2", "PRODUCT_ORDERED=p1", "PRODUCT_ORDERED=p2",
            "LAST_ORDERED_ZIPCODE=600001"), sent.toSet())
    }

    @Test
    fun canPostNotificationsFollowsThePermission() {
        // Robolectric does not grant POST_NOTIFICATIONS by default, so the check is false until
        // the permission is granted.
        assertFalse(FcmDispatcher.canPostNotifications(context))
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(FcmDispatcher.canPostNotifications(context))
    }

    @Test
    fun callsAfterStopAreStillSent() {
        AppConfig.isDeviceRegistered = true
        server.enqueue(ok)
        // A new FcmDispatcher receiving onStop must not stop later sends, because the scope they
        // run on is shared.
        FcmDispatcher().onStop(ProcessLifecycleOwner.get())
        FcmDispatcher.trackEvent("PRODUCT_VIEWED", "p1")
        awaitMain { server.requestCount == 1 }
        assertEquals("p1", body().getString("eventValue"))
    }

    @Test
    fun requestsThatCannotConnectDoNotCrash() {
        // Collects uncaught exceptions on the test thread, which runs the main looper's work under
        // Robolectric, instead of letting them end the test run.
        val crashes = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Starting and then shutting down a server gives a URL on which connections are
            // refused.
            val closed = MockWebServer().apply { start(); shutdown() }.url("/push").toString()
            AppConfig.inHouseRegisterBaseUrl = closed
            AppConfig.inHouseEventsBaseUrl = closed
            // Logs are cleared so only the two reports from this test are counted.
            ShadowLog.clear()
            FcmDispatcher.registerDevice(context, null, null, null)
            AppConfig.isDeviceRegistered = true
            FcmDispatcher.trackEvent("PRODUCT_VIEWED", "p1")
            // Stops at two reported exceptions, one per request, or at the first crash, whichever
            // comes first.
            awaitMain { ShadowLog.getLogsForTag("ReportedException").size == 2 || crashes.isNotEmpty() }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // The previous handler is put back even when the assertion fails.
            thread.uncaughtExceptionHandler = previous
        }
    }
}
