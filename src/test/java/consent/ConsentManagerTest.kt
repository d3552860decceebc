/*
 * Checks how ConsentManager decides whether the user is in the EU region and which analytics and
 * ad storage consent it hands to FirebaseAnalytics, read back through lastConsent. A region stored
 * in PreferenceStore beats the device locale, and a stored analytics choice beats the regional
 * default for that type. The default locale is process-wide, so it is put back after each test.
 */
package consent

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.DENIED
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus.GRANTED
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType.AD_STORAGE
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
import com.vajro.robin.kotlin.data.manager.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before any test changes the locale.
     */
    private val defaultLocale = Locale.getDefault()

    private fun consent() = FirebaseAnalytics.getInstance(context).lastConsent

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun regionComesFromStoredRegionElseLocale() {
        // With no stored region, the German locale counts as EU.
        Locale.setDefault(Locale.GERMANY)
        assertTrue(ConsentManager.isEuRegion(context))
        // A stored region beats the locale: "us" is not EU even though the locale is German.
        PreferenceStore.put("USER_REGION", "us")
        assertFalse(ConsentManager.isEuRegion(context))
        Locale.setDefault(Locale.US)
        // The reverse also holds: a stored "fr" counts as EU under a US locale.
        PreferenceStore.put("USER_REGION", "fr")
        assertTrue(ConsentManager.isEuRegion(context))
    }

    @Test
    fun initialConsentFollowsRegionUnlessAChoiceIsStored() {
        // In region DE, the stored analytics choice of true grants analytics, while ad storage
        // gets the EU default of denied.
        PreferenceStore.put("USER_REGION", "DE")
        PreferenceStore.put("ANALYTICS_CONSENT_GRANTED", true)
        ConsentManager.initializeConsent(context)
        assertEquals(mapOf(ANALYTICS_STORAGE to GRANTED, AD_STORAGE to DENIED), consent())
        // The analytics choice is still stored, and in US both types come out granted.
        PreferenceStore.put("USER_REGION", "US")
        ConsentManager.initializeConsent(context)
        assertEquals(mapOf(ANALYTICS_STORAGE to GRANTED, AD_STORAGE to GRANTED), consent())
    }

    @Test
    fun updateConsentSetsItAndStoresAllFourChoices() {
        // The four flags are stored under the analytics, ad storage, ad user data and
        // personalization keys checked below; only the first two appear in lastConsent.
        ConsentManager.updateConsent(context, false, true, false, true)
        assertEquals(mapOf(ANALYTICS_STORAGE to DENIED, AD_STORAGE to GRANTED), consent())
        mapOf("ANALYTICS_CONSENT_GRANTED" to false, "AD_STORAGE_CONSENT_GRANTED" to true,
            "AD_USER_DATA_CONSENT_GRANTED" to false, "PERSONALIZATION_STORAGE_CONSENT_GRANTED" to true)
            .forEach { (key, value) -> assertEquals(key, value, PreferenceStore.get(key, !value)) }
        ConsentManager.markConsentDialogShown()
        assertEquals(true, PreferenceStore.get("CONSENT_DIALOG_SHOWN", false))
    }
}
