package tracking

/** The level of a session log entry. */
enum class LogType {
    INFO,
    ERROR
}
