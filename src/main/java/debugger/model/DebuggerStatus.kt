package debugger.model

/**
 * What the debugger screen shows: LOADING until the stored state has been read.
 */
enum class DebuggerStatus {
    /**
     * Code that switches on this enum must also handle LOADING.
     */
    LOADING, ENABLED, DISABLED
}
