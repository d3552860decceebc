// Stand-in for Google's Firebase Analytics SDK (not served by any registry), with only the calls
// this app makes.
package com.google.firebase.analytics

import android.content.Context

/** The app's analytics; it keeps the last consent it was given. */
class FirebaseAnalytics private constructor() {

    enum class ConsentType { ANALYTICS_STORAGE, AD_STORAGE }

    enum class ConsentStatus { GRANTED, DENIED }

    var lastConsent: Map<ConsentType, ConsentStatus> = emptyMap()
        private set

    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {
        // Replaces all; Firebase keeps consent types left out.
        lastConsent = consentSettings
    }

    companion object {
        private val instance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
