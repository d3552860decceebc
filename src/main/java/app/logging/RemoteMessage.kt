/*
 * Carries a message, its key-value log entries and an optional, nullable error string.
 */
package app.logging

data class RemoteMessage(val message: String, val logData: List<LogData>, val errorString: String?)
