package tracking

import java.util.Locale

/** The screens that session logs are filed under. */
enum class Screen {
    /**
     * trackingName lowercases the constant, so renaming a constant changes its name in the logs.
     */
    SPLASH,
    HOME;

    /** The screen's name in the logs, e.g. "home". */
    fun trackingName(): String = name.lowercase(Locale.ROOT)
}
