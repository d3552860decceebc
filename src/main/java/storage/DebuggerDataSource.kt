package storage

import android.content.Context
import app.core.model.SdkInstance

/**
 * The debugger's storage: one SharedPreferences file per SDK instance.
 */
class DebuggerDataSource(context: Context, sdkInstance: SdkInstance) {
    /**
     * The instance id is part of the file name, so each instance id gets its own file.
     */
    val preferences = context.getSharedPreferences(
        "debugger_" + sdkInstance.getInstanceMeta().instanceId, Context.MODE_PRIVATE
    )
}
