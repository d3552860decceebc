/*
 * Wraps a single environment value in a serializable type with a fixed serial name, independent of
 * this class's Kotlin package.
 */
package config

import com.moengage.core.model.environment.MoEngageEnvironment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.MoEngageEnvironmentConfig")
internal class MoEngageEnvironmentConfig(
    val environment: MoEngageEnvironment,
) {

    override fun toString(): String {
        return "MoEngageEnvironmentConfig(environment=$environment)"
    }

    internal companion object {
        /**
         * The constructor has no default for environment, so this picks DEFAULT.
         */
        internal fun createDefault(): MoEngageEnvironmentConfig {
            return MoEngageEnvironmentConfig(environment = MoEngageEnvironment.DEFAULT)
        }
    }
}
