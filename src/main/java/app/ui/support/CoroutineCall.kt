package app.ui.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One background call: the work runs on [dispatcher] and its result, or the error it threw, is
 * delivered on [scope]. Subclasses write the work under any one of its three names.
 */
abstract class CoroutineCall<T>(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineDispatcher = Dispatchers.Main
) {
    open suspend fun call(): T = executeOnBackground()

    open suspend fun executeOnBackground(): T = execute()

    open suspend fun execute(): T = throw UnsupportedOperationException("no background work")

    fun execute(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) {
        CoroutineScope(scope).launch {
            val result = try {
                withContext(dispatcher) { call() }
            } catch (e: Throwable) {
                onError(e)
                return@launch
            }
            onSuccess(result)
        }
    }

    fun fetch(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) = execute(onError, onSuccess)
}
