/*
 * Starts the app and exposes its process-wide helpers. onCreate stores the instance before
 * anything else. PreferenceStore, Messages and networkHelper all reach Android services through
 * that instance.
 */
package com.vajro.robin.kotlin

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.database.FirebaseDatabase
import consent.ConsentManager
import fcm.FcmDispatcher

/** The app's start: Android creates it first, and it sets the app's globals going. */
class application : Application() {

    override fun onCreate() {
        super.onCreate()
        // Must come first: code reached from the calls below may read application.instance, and
        // reading it before this assignment throws.
        instance = this
        ConsentManager.initializeConsent(this)
        FcmDispatcher.setupInHousePush(this)
        // Registers a new FcmDispatcher to be told of the whole process moving between foreground
        // and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(FcmDispatcher())
    }

    companion object {
        /**
         * The setter is private, so only onCreate can assign it.
         */
        lateinit var instance: application
            private set

        fun firebaseDatabase(): FirebaseDatabase = FirebaseDatabase.getInstance()

        fun recordException(e: Throwable, report: Boolean) = exceptionLogger.logException(e, report)

        fun isNetworkAvailable(): Boolean = networkHelper.isInternetAvailable()
    }
}

object networkHelper {
    @Suppress("DEPRECATION")
    fun isInternetAvailable(): Boolean {
        val connectivity = application.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when an active network exists and reports connected; with no active network
        // the null makes this false.
        return connectivity.activeNetworkInfo?.isConnected == true
    }
}

object exceptionLogger {
    /** Logs the exception; [report] marks one that is to be reported, not only logged. */
    fun logException(e: Throwable, report: Boolean) {
        // The tag tells reported exceptions from ones that were only logged; the stack trace goes
        // with the message.
        Log.e(if (report) "ReportedException" else "Exception", e.message, e)
    }
}
