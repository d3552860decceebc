/*
 * Groups the data-security and authorization settings with a connection-caching flag into one
 * serializable request configuration. createDefault builds it from each nested type's own
 * createDefault, so each nested default is defined in its own type.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.NetworkRequestConfig")
internal class NetworkRequestConfig(
    var networkDataSecurityConfig: NetworkDataSecurityConfig,
    val networkAuthorizationConfig: NetworkAuthorizationConfig,
    val shouldCacheConnection: Boolean
) {

    override fun toString(): String {
        return "NetworkRequestConfig(networkDataSecurityConfig=$networkDataSecurityConfig, networkAuthorizationConfig=$networkAuthorizationConfig, shouldCacheConnection=$shouldCacheConnection)"
    }

    internal companion object {
        /**
         * Caching is the only setting given a default here, and it is on.
         */
        internal fun createDefault(): NetworkRequestConfig {
            return NetworkRequestConfig(
                NetworkDataSecurityConfig.createDefault(),
                NetworkAuthorizationConfig.createDefault(),
                shouldCacheConnection = true
            )
        }
    }
}
