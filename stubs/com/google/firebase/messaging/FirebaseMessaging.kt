// Stand-in for Google's Firebase Cloud Messaging SDK (not served by any registry), with only the
// calls this app makes.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** Messaging of one Firebase app (made by `FirebaseApp.get`); its token is made once per app. */
class FirebaseMessaging internal constructor() {
    /**
     * New each run; Firebase persists the token.
     */
    private val fcmToken = "fcm-" + UUID.randomUUID()

    val token: Task<String>
        get() = Tasks.forResult(fcmToken)

    /** Delivery metrics go nowhere here. */
    fun setDeliveryMetricsExportToBigQuery(enable: Boolean) {}
}
