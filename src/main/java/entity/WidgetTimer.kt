package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored countdown of a home widget; a widget's timer is keyed by widgetId and timerId. */
@Entity(tableName = "widget_timer")
data class WidgetTimer(
    var widgetId: String,
    var timerId: String,
    var startTime: Long,
    var endTime: Long,
    var timerValue: Long,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)
