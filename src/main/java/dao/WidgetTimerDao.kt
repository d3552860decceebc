/*
 * Room generates the implementation, and lookups and updates select rows by the pair widgetId and
 * timerId. getAllTimers returns LiveData that Room refreshes when widget_timer changes.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.WidgetTimer

/** Room access to the stored widget timers; every call but getAllTimers blocks its thread. */
@Dao
interface WidgetTimerDao {
    @Query("SELECT * FROM widget_timer")
    fun getAllTimers(): LiveData<List<WidgetTimer>>

    /**
     * With no onConflict given, Room aborts, so a row whose key already exists throws.
     */
    @Insert
    fun insertAll(timers: List<WidgetTimer>)

    @Insert
    fun insert(timer: WidgetTimer)

    @Query("DELETE FROM widget_timer")
    fun deleteAll()

    @Query("SELECT * FROM widget_timer WHERE widgetId = :widgetId AND timerId = :timerId")
    fun findTimers(widgetId: String, timerId: String): List<WidgetTimer>

    @Query("UPDATE widget_timer SET startTime = :start, endTime = :end, timerValue = :value WHERE widgetId = :widgetId AND timerId = :timerId")
    fun updateTimer(start: Long, end: Long, value: Long, widgetId: String, timerId: String)
}
