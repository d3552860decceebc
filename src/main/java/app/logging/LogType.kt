/*
 * Lists the log categories as two constants: remote config and SDK debugger.
 */
package app.logging

enum class LogType {
    REMOTE_CONFIG,
    SDK_DEBUGGER
}
