/*
 * Builds DebuggerViewModel for ViewModelProvider, wiring it to a repository obtained from the
 * application context and the given SDK instance. Requests for other classes, and any Throwable
 * during building, fall through to the Factory interface's default create, with the Throwable
 * logged at level 1 first.
 */
package debugger.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import debugger.injection.RepositoryProvider
import app.core.model.SdkInstance

class DebuggerViewModelFactory constructor(
    private val defaultLogLevel: Int,
    private val sdkInstance: SdkInstance,
    private val context: Context,
) : ViewModelProvider.Factory {
    private val tag = "SDKDebugger_1.2.0_DebuggerViewModelFactory"

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // The check is true when modelClass is DebuggerViewModel or any supertype of it, such
            // as ViewModel.
            if (modelClass.isAssignableFrom(DebuggerViewModel::class.java)) {
                val debuggerRepository = RepositoryProvider.getRepository(context.applicationContext, sdkInstance)
                @Suppress("UNCHECKED_CAST")
                return DebuggerViewModel(defaultLogLevel, sdkInstance, debuggerRepository) as T
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag create(): " }
        }
        return super.create(modelClass)
    }
}
