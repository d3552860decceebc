package time.kronos

import com.lyft.kronos.Clock

/**
 * Exposes the clock as a Clock whose current time comes from the time property's POSIX
 * milliseconds.
 */
interface KronosClock : Clock {
    /**
     * Gets current epoch time.
     */
    val time: KronosTime

    /**
     * Triggers a sync of the clock.
     */
    fun syncNow()

    /**
     * Shuts the clock down.
     */
    fun shutdown()

    /**
     * Gets current epoch time in milliseconds.
     */
    override fun getCurrentTimeMs(): Long = time.posixTimeMs
}
