package app.repository

import androidx.annotation.WorkerThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dao.WidgetTimerDao
import entity.WidgetTimer

class WidgetTimerRepository(private val widgetTimerDao: WidgetTimerDao) {

    val widgetTimers = widgetTimerDao.getAllTimers()


    /**
     * Runs the DAO insert synchronously on the calling thread, so it must not be called from the
     * main thread.
     */
    @WorkerThread
    fun insertAll(widgetTimerList: MutableList<WidgetTimer>) {
        widgetTimerDao.insertAll(widgetTimerList);
    }

    @WorkerThread
    fun deleteAll() {
        // Unlike the other methods, this returns at once and the delete runs later on the IO
        // dispatcher, so a following insert may run before the delete.
        CoroutineScope(Dispatchers.IO).launch {
            widgetTimerDao.deleteAll();
        }
    }

    @WorkerThread
    fun saveTimer(widgetTimer: WidgetTimer) {

        // Update stored timers whose values differ, insert when none is stored yet
        val data = widgetTimerDao.findTimers(widgetTimer.widgetId, widgetTimer.timerId)
        // Each call to updateTimer rewrites every stored row of this widget and timer. Rows already
        // matching all three values are skipped, so an unchanged timer causes no write.
        if (data.isNotEmpty()) {
            for (eachTimer in data) {
                if (eachTimer.startTime != widgetTimer.startTime || eachTimer.endTime != widgetTimer.endTime || eachTimer.timerValue != widgetTimer.timerValue) {
                    widgetTimerDao.updateTimer(
                        widgetTimer.startTime, widgetTimer.endTime, widgetTimer.timerValue, widgetTimer.widgetId, widgetTimer.timerId
                    )
                }
            }
        } else {
            // Inserts only when no row exists yet for this widgetId and timerId pair.
            widgetTimerDao.insert(widgetTimer);
        }

    }
}
