package logging

import android.util.Log
import config.LogConfig

/**
 * Writes to logcat the lines whose level (1 error ... 5 verbose) is within logConfig.level.
 */
class DefaultLogAdapter internal constructor(private val logConfig: LogConfig) {

    fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        // Higher numbers are chattier. With level 3, errors, warnings and info pass, and debug and
        // verbose are dropped.
        if (level > logConfig.level) return
        // Any value outside 1..4, such as 0 or 6, maps to VERBOSE.
        val priority = when (level) { 1 -> Log.ERROR; 2 -> Log.WARN; 3 -> Log.INFO; 4 -> Log.DEBUG; else -> Log.VERBOSE }
        Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
