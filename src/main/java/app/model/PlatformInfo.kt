/*
 * Platform type with an optional OS type, compared by value as a data class.
 */
package app.model

internal data class PlatformInfo(val platformType: String, val osType: String?)
