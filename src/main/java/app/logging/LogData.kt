/*
 * Pairs one string key with one string value; data class equality compares both.
 */
package app.logging

data class LogData(val key: String, val value: String)
