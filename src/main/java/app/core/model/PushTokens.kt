/*
 * Holds an FCM token together with an OEM push token.
 */
package app.core.model

class PushTokens(
    val fcmToken: String,
    val oemToken: String,
)
