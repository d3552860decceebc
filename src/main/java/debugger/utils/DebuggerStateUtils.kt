package debugger.utils

import app.logging.DebuggerLogConfig

/**
 * Expiry is strict: a state whose expiryTime equals now is inactive.
 */
object DebuggerStateUtils {
    /**
     * Active means a state exists, is enabled and has not expired at [now].
     */
    fun isActive(state: DebuggerLogConfig?, now: Long): Boolean =
        state != null && state.isLoggingEnabled && state.expiryTime > now
}
