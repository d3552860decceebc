package app.ui.support

import analytics.TrackerType
import android.content.Context
import android.util.Log
import org.json.JSONObject
import tracking.LogType
import java.util.Collections

/** The session's log: each entry is written to logcat and kept in [entries] for the session. */
object SessionLogger {
    /**
     * A synchronized list, so adds from several threads don't race, but iterating it still needs a
     * lock on the list itself.
     */
    val entries: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * An ERROR logType is written at Log.ERROR and any other at Log.INFO; the entry reads
     * "trackerType screen event data".
     */
    fun logWithMetrics(screen: String, event: String, data: JSONObject, logType: LogType, trackerType: TrackerType) =
        add(if (logType == LogType.ERROR) Log.ERROR else Log.INFO, "$trackerType $screen $event $data")

    fun logException(screen: String, event: String, e: Exception) = add(Log.ERROR, "$screen $event $e")

    /**
     * The context is not used; only the JSON text is recorded.
     */
    fun logSessionData(context: Context, data: JSONObject) = add(Log.INFO, data.toString())

    /**
     * The entry goes into the list first, then to logcat under the tag "SessionLogger".
     */
    private fun add(priority: Int, entry: String) {
        entries += entry
        Log.println(priority, "SessionLogger", entry)
    }
}
