/*
 * Supplies the device id and the saved session token, and shows short toasts.
 */
package app.ui.support

import android.content.Context
import android.provider.Settings
import android.widget.Toast
import com.vajro.robin.kotlin.application
import com.vajro.robin.kotlin.data.manager.PreferenceStore

/** What every request carries (device id, session token) and the app's toasts. */
object Messages {
    /**
     * Reads ANDROID_ID through application.instance, so it needs application.onCreate to have run;
     * a null from the system becomes an empty string.
     */
    fun getDeviceId(): String =
        Settings.Secure.getString(application.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getSessionToken(): String = PreferenceStore.get("SESSION_TOKEN", "") as String

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
