package time.kronos

/**
 * A clock that tells the current time.
 */
interface Lifecycle {
    fun getCurrentTimeMs(): Long
}
