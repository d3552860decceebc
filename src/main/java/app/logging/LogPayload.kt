/*
 * Wraps a remote message with type and time strings; plain class, so compared by identity.
 */
package app.logging

class LogPayload(val logType: String, val time: String, val remoteMessage: RemoteMessage)
