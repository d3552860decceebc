package testutil

import android.os.Looper
import com.vajro.model.AppConstants
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idles the main looper (and delayed work) until [cond] holds. */
fun awaitMain(timeoutMs: Long = 5_000, cond: () -> Boolean) {
    // Converts the millisecond timeout to nanoseconds for System.nanoTime.
    val deadline = System.nanoTime() + timeoutMs * 1_000_000
    val looper = shadowOf(Looper.getMainLooper())
    while (true) {
        // Idles before the first check, so work that is already posted counts.
        looper.idle()
        if (cond()) return
        if (System.nanoTime() > deadline) throw AssertionError("timed out")
        // The sleep lets background threads make progress, and idleFor advances the clock by 10 ms
        // so delayed posts run.
        Thread.sleep(5)
        looper.idleFor(Duration.ofMillis(10))
    }
}

/** A MockWebServer on this machine that the app's base URL setting points at. */
fun startBackend(vararg bodies: String): MockWebServer {
    val server = MockWebServer()
    bodies.forEach { server.enqueue(MockResponse().setBody(it)) }
    server.start()
    // Sets the global BASE_URL; the caller owns the server and shuts it down.
    AppConstants.BASE_URL = server.url("/").toString()
    return server
}

/** Runs a CoroutineCall-style runner and waits for its result or error on the main looper. */
fun <T> awaitResult(run: (onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) -> Unit): Result<T> {
    var result: Result<T>? = null
    run({ result = Result.failure(it) }, { result = Result.success(it) })
    // Returns as soon as either callback has fired.
    awaitMain { result != null }
    return result!!
}
