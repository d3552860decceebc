package app.ui.support

import android.os.Build

/** Describes the device the app runs on. */
object DeviceInfoUtils {
    /** Maker and model, e.g. "Google Pixel 8"; the model alone when it already names the maker. */
    fun deviceName(): String {
        val model = Build.MODEL ?: ""
        val maker = Build.MANUFACTURER ?: ""
        // Case is ignored: maker "acme" with model "ACME 5" gives "ACME 5". An empty maker also
        // gives the model alone.
        val name = if (model.startsWith(maker, true)) model else "$maker $model"
        return name.replaceFirstChar { it.uppercase() }
    }
}
