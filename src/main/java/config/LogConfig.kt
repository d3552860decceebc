/*
 * Serializable logging settings, a level and a release-build flag, with a fixed serial name rather
 * than the Kotlin class path.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.LogConfig")
internal class LogConfig(
    val level: Int = 3,
    val isEnabledForReleaseBuild: Boolean = false,
) {

    override fun toString(): String {
        return "LogConfig(level=$level, isEnabledForReleaseBuild=$isEnabledForReleaseBuild)"
    }

    internal companion object {
        /**
         * Gives the same values as the constructor defaults.
         */
        internal fun createDefault(): LogConfig {
            return LogConfig(level = 3, isEnabledForReleaseBuild = false)
        }
    }
}
