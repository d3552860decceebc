/*
 * Checks that starting the app leaves the process-wide globals ready. Robolectric creates the
 * manifest's Application before the test body runs. The test checks the application instance, the
 * network checks, the preference store, the analytics consent and a process lifecycle observer.
 */
package com.vajro.robin.kotlin

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.vajro.robin.kotlin.data.manager.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: Robolectric creates the manifest's Application, as Android would. */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun theApplicationSetsTheGlobalsGoingAtStart() {
        val app = RuntimeEnvironment.getApplication()
        // application.instance must be the very object Robolectric created, not a copy or a second
        // instance.
        assertSame(app, application.instance)
        // Both network checks must report a connection under Robolectric's default environment.
        assertTrue(networkHelper.isInternetAvailable() && application.isNetworkAvailable())
        // A put followed by a get with a different default proves the store is usable right after
        // start.
        PreferenceStore.put("SESSION_TOKEN", "token-1")
        assertEquals("token-1", PreferenceStore.get("SESSION_TOKEN", ""))
        // consent is initialised for a region outside the EEA: granted by default
        assertEquals(
            mapOf(ConsentType.ANALYTICS_STORAGE to ConsentStatus.GRANTED, ConsentType.AD_STORAGE to ConsentStatus.GRANTED),
            FirebaseAnalytics.getInstance(app).lastConsent
        )
        // the push dispatcher watches the process lifecycle
        assertTrue((ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount > 0)
    }
}
