package app.ui.support

import android.content.Context
import android.provider.Settings
import android.widget.Toast
import com.vajro.robin.kotlin.application
import com.vajro.robin.kotlin.data.manager.PreferenceStore
import com.vajro.utils.CurrencyFormatter

/** What every request carries (device id, session token, market) and the app's toasts. */
object Messages {
    val currencyFormatter = CurrencyFormatter

    fun getDeviceId(): String =
        Settings.Secure.getString(application.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getSessionToken(): String = PreferenceStore.get("SESSION_TOKEN", "") as String

    fun storeRequestParam(): String = getDeviceId()

    fun storeRequestValue(): String = getSessionToken()

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    object MarketHeader {
        fun getMarketHeader(): String = currencyFormatter.marketParam()
    }
}
