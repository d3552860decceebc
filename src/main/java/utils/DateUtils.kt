package utils

/**
 * Wall-clock time for the SDK.
 */
object DateUtils {
    /**
     * Milliseconds since the epoch; the value jumps if the device clock is changed.
     */
    fun now(): Long = System.currentTimeMillis()
}
