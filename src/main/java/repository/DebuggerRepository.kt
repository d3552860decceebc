package repository

import app.logging.DebuggerLogConfig
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import storage.DebuggerDataSource

/**
 * Saves and loads the debugger state (as JSON), session id and user id of one SDK instance.
 * Writes apply at once in memory; save() waits until they are on disk.
 */
class DebuggerRepository(dataSource: DebuggerDataSource) {
    private val preferences = dataSource.preferences

    /**
     * Null when nothing is stored; stored text that no longer decodes as DebuggerLogConfig throws.
     */
    fun loadDebuggerState(): DebuggerLogConfig? =
        preferences.getString(STATE, null)?.let { Json.decodeFromString<DebuggerLogConfig>(it) }

    fun saveDebuggerState(state: DebuggerLogConfig) = preferences.edit().putString(STATE, Json.encodeToString(state)).apply()

    fun clearState() = preferences.edit().remove(STATE).apply()

    fun loadSessionId(): String? = preferences.getString(SESSION_ID, null)

    fun saveSessionId(sessionId: String) = preferences.edit().putString(SESSION_ID, sessionId).apply()

    fun clearSessionId() = preferences.edit().remove(SESSION_ID).apply()

    fun loadUserId(): String? = preferences.getString(USER_ID, null)

    /**
     * commit() blocks the calling thread until the write is done, so avoid calling this on the
     * main thread.
     */
    fun save() {
        preferences.edit().commit()
    }

    /**
     * These names are the keys on disk; renaming one loses the values stored under the old name.
     */
    private companion object {
        const val STATE = "debugger_state"
        const val SESSION_ID = "session_id"
        const val USER_ID = "user_id"
    }
}
