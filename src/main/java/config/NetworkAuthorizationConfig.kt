/*
 * Serializable holder of one JWT on/off flag; because it is a var, it can be changed after
 * construction or decoding.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.NetworkAuthorizationConfig")
internal class NetworkAuthorizationConfig(
    var isJwtEnabled: Boolean,
) {

    override fun toString(): String {
        return "NetworkAuthorizationConfig(isJwtEnabled=$isJwtEnabled)"
    }

    companion object {
        /**
         * The default leaves JWT off.
         */
        internal fun createDefault() = NetworkAuthorizationConfig(
            isJwtEnabled = false,
        )
    }
}
