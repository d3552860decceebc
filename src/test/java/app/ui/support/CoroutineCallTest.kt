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
    fun deliversTheResultOnItsScopeFromAnyOfTheThreeNames() {
        var workThread: Thread? = null
        var deliveryThread: Thread? = null
        val calls = listOf<CoroutineCall<String>>(
            object : CoroutineCall<String>(Dispatchers.IO, Dispatchers.Main) {
                override suspend fun call(): String { workThread = Thread.currentThread(); return "call" }
            },
            object : CoroutineCall<String>() {
                override suspend fun executeOnBackground() = "executeOnBackground"
            },
            object : CoroutineCall<String>(dispatcher = Dispatchers.Default, scope = Dispatchers.Main) {
                override suspend fun execute() = "execute"
            }
        )
        val results = calls.map { call ->
            awaitResult<String> { onError, onSuccess ->
                call.fetch(onError) { deliveryThread = Thread.currentThread(); onSuccess(it) }
            }.getOrThrow()
        }
        assertEquals(listOf("call", "executeOnBackground", "execute"), results)
        assertNotEquals(Looper.getMainLooper().thread, workThread)
        assertEquals(Looper.getMainLooper().thread, deliveryThread)
    }

    @Test
    fun aThrownErrorReachesOnErrorAndNotOnSuccess() {
        val call = object : CoroutineCall<String>(Dispatchers.Default, Dispatchers.Main) {
            override suspend fun execute(): String = throw IllegalStateException("server down")
        }
        val result = awaitResult<String> { onError, onSuccess -> call.execute(onError, onSuccess) }
        assertEquals("server down", result.exceptionOrNull()?.message)
        assertNull(result.getOrNull())
    }
}
