/*
 * Holds an encryption on/off flag, a key and its version; getDefault() returns one with encryption
 * disabled.
 */
package app.core.model

class EncryptionKey(val isEncryptionEnabled: Boolean, val decodedEncryptionKey: String, val keyVersion: String) {
  companion object {
    @JvmStatic
    fun getDefault() = EncryptionKey(false, "", "")
  }
}
