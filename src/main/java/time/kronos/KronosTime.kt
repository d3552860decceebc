package time.kronos

/**
 * Time value reported by a [KronosClock].
 */
data class KronosTime(val posixTimeMs: Long, val timeSinceLastNtpSyncMs: Long?)
