/*
 * Holds a serializable debugger logging setting made of a level, an on/off flag and an expiry
 * time, plus a fixed fallback value.
 */
package app.logging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.logging.DebuggerLogConfig")
data class DebuggerLogConfig(
    val logLevel: Int,
    val isLoggingEnabled: Boolean,
    val expiryTime: Long
) {
    companion object {
        /**
         * Builds a fresh instance each call, with logging switched off.
         */
        fun defaultConfig(): DebuggerLogConfig {
            return DebuggerLogConfig(
                logLevel = 3,
                isLoggingEnabled = false,
                expiryTime = -1
            )
        }
    }
}
