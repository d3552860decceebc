package app.ui.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One background call: the work runs on [dispatcher] and its result, or the error it threw, is
 * delivered on [scope].
 */
abstract class CoroutineCall<T>(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineDispatcher = Dispatchers.Main
) {
    abstract suspend fun executeOnBackground(): T

    fun execute(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) {
        CoroutineScope(scope).launch {
            val result = try {
                // Only the work moves to dispatcher; both callbacks run back on scope, so they may
                // touch views when scope is Main.
                withContext(dispatcher) { executeOnBackground() }
            } catch (e: Throwable) {
                onError(e)
                // Returning here keeps onSuccess from running after an error, so only one of the
                // two callbacks runs.
                return@launch
            }
            onSuccess(result)
        }
    }
}
