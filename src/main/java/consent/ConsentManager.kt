/*
 * Decides and applies Firebase Analytics consent for analytics and ad storage. isEuRegion checks a
 * stored region code, or the device locale's country when none is stored, against a fixed EEA set.
 * initializeConsent uses that result only as the default for consent flags kept in
 * PreferenceStore. updateConsent sends explicit choices to Firebase and then stores them, so later
 * calls to initializeConsent reuse them.
 */
package consent

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.vajro.robin.kotlin.data.manager.PreferenceStore
import com.vajro.robin.kotlin.exceptionLogger
import java.util.Locale

object ConsentManager {

    // List of EEA country codes (EU members plus Iceland, Liechtenstein and Norway)
    private val euCountryCodes = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
        "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
        "PL", "PT", "RO", "SK", "SI", "ES", "SE",
        "IS", "LI", "NO"
    )

    // Reads a stored boolean value, falling back to the given default when nothing is stored
    private fun getStoredBooleanValue(key: String, defaultValue: Boolean): Boolean {
        // The cast throws ClassCastException if a non-Boolean is stored under the key; the
        // caller's catch handles it.
        return PreferenceStore.get(key, defaultValue) as Boolean
    }

    /**
     * Check if user is in EU region based on locale or stored preference
     */
    fun isEuRegion(context: Context): Boolean {
        return try {
            val deviceLocale = Locale.getDefault().country
            // A stored USER_REGION takes precedence over the locale, and uppercasing lets "de"
            // match "DE".
            val storedRegion = PreferenceStore.get("USER_REGION", deviceLocale) as String
            euCountryCodes.contains(storedRegion.uppercase())
        } catch (e: Exception) {
            // Any failure, including a non-String stored region, counts as non-EU, which makes
            // initializeConsent default to granting.
            false
        }
    }

    /**
     * Initialize consent management
     */
    fun initializeConsent(context: Context) {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val isEuRegion = isEuRegion(context)

            // Set default consent based on region
            val consentGranted = !isEuRegion // Grant by default for non-EU regions

            // A stored flag always overrides the regional default; the default applies only when
            // nothing is stored under that key.
            val consentSettings = mapOf(
                ConsentType.ANALYTICS_STORAGE to if (getStoredBooleanValue("ANALYTICS_CONSENT_GRANTED", consentGranted)) {
                    ConsentStatus.GRANTED
                } else {
                    ConsentStatus.DENIED
                },
                ConsentType.AD_STORAGE to if (getStoredBooleanValue("AD_STORAGE_CONSENT_GRANTED", consentGranted)) {
                    ConsentStatus.GRANTED
                } else {
                    ConsentStatus.DENIED
                }
            )

            firebaseAnalytics.setConsent(consentSettings)

        } catch (e: Exception) {
            // Failures are reported through exceptionLogger and setConsent is skipped, so Firebase
            // keeps whatever consent it already had.
            exceptionLogger.logException(e, true)
        }
    }

    /**
     * Update user consent preferences
     */
    fun updateConsent(
        context: Context,
        analyticsGranted: Boolean,
        adStorageGranted: Boolean,
        adUserDataGranted: Boolean,
        personalizationStorageGranted: Boolean
    ) {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val consentSettings = mapOf(
                ConsentType.ANALYTICS_STORAGE to if (analyticsGranted) {
                    ConsentStatus.GRANTED
                } else {
                    ConsentStatus.DENIED
                },
                ConsentType.AD_STORAGE to if (adStorageGranted) {
                    ConsentStatus.GRANTED
                } else {
                    ConsentStatus.DENIED
                }
            )

            // setConsent runs before the writes, so if it throws, none of the four preferences is
            // stored.
            firebaseAnalytics.setConsent(consentSettings)

            // Store consent preferences
            PreferenceStore.put("ANALYTICS_CONSENT_GRANTED", analyticsGranted)
            PreferenceStore.put("AD_STORAGE_CONSENT_GRANTED", adStorageGranted)
            // These last two flags are only stored; setConsent receives just analytics and ad
            // storage.
            PreferenceStore.put("AD_USER_DATA_CONSENT_GRANTED", adUserDataGranted)
            PreferenceStore.put("PERSONALIZATION_STORAGE_CONSENT_GRANTED", personalizationStorageGranted)

        } catch (e: Exception) {
            // Failures here are only printed, and a throw partway through the writes can leave
            // some flags updated and others not.
            e.printStackTrace()
        }
    }

    /**
     * Mark consent dialog as shown
     */
    fun markConsentDialogShown() {
        // Stores the flag only; nothing in this object reads CONSENT_DIALOG_SHOWN back.
        PreferenceStore.put("CONSENT_DIALOG_SHOWN", true)
    }

}
