/*
 * Serializable encryption settings for network data: an on/off flag plus encoded debug and release
 * keys.
 */
package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.NetworkDataSecurityConfig")
internal class NetworkDataSecurityConfig(
    val isEncryptionEnabled: Boolean,
    val encryptionEncodedDebugKey: String,
    val encryptionEncodedReleaseKey: String,
) {

    override fun toString(): String {
        return "NetworkDataSecurityConfig(isEncryptionEnabled=$isEncryptionEnabled, encryptionKey=$encryptionEncodedReleaseKey)"
    }

    companion object {
        /**
         * The positional arguments map to isEncryptionEnabled, then the debug key, then the
         * release key, so the default disables encryption.
         */
        internal fun createDefault() = NetworkDataSecurityConfig(false, "", "")
    }
}
