/*
 * Checks the contract of CoroutineCall: executeOnBackground runs on the given dispatcher and off
 * the main thread, and its result or thrown error reaches the callbacks on the thread of the given
 * scope. awaitResult turns the error and success callbacks into one Result and idles the main
 * looper until one of them fires.
 */
package app.ui.support

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.awaitResult

@RunWith(RobolectricTestRunner::class)
class CoroutineCallTest {

    @Test
    fun runsTheWorkInTheBackgroundAndDeliversTheResultOnItsScope() {
        // The threads are captured inside the call so they can be compared with the main thread
        // afterwards.
        var workThread: Thread? = null
        var deliveryThread: Thread? = null
        val call = object : CoroutineCall<String>(dispatcher = Dispatchers.IO, scope = Dispatchers.Main) {
            override suspend fun executeOnBackground(): String { workThread = Thread.currentThread(); return "done" }
        }
        val result = awaitResult<String> { onError, onSuccess ->
            call.execute(onError) { deliveryThread = Thread.currentThread(); onSuccess(it) }
        }.getOrThrow()
        assertEquals("done", result)
        // Dispatchers.IO must run the work somewhere other than the main looper's thread.
        assertNotEquals(Looper.getMainLooper().thread, workThread)
        // The success callback must run on the main thread, because the scope is Dispatchers.Main.
        assertEquals(Looper.getMainLooper().thread, deliveryThread)
    }

    @Test
    fun aThrownErrorReachesOnErrorAndNotOnSuccess() {
        val call = object : CoroutineCall<String>(Dispatchers.Default, Dispatchers.Main) {
            // The exception thrown here must reach onError with its message unchanged, leaving a
            // failed Result with no success value.
            override suspend fun executeOnBackground(): String = throw IllegalStateException("server down")
        }
        val result = awaitResult<String> { onError, onSuccess -> call.execute(onError, onSuccess) }
        assertEquals("server down", result.exceptionOrNull()?.message)
        assertNull(result.getOrNull())
    }
}
