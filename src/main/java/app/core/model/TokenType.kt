/*
 * Distinguishes FCM tokens from OEM push tokens.
 */
package app.core.model

enum class TokenType {
  FCM, OEM_TOKEN
}
