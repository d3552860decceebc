/*
 * Receives sync events: start and error per host, success with timing values.
 */
package time.kronos

interface SyncListener {
    fun onSyncStarted(host: String)
    fun onSyncError(host: String, throwable: Throwable)
    fun onSyncSuccess(ticksDelta: Long, responseTimeMs: Long)
}
