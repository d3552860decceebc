package logging

/**
 * Hands each line, tagged with tag and subTag, to every adapter; the message is built lazily.
 */
class Logger private constructor(
    private val tag: String,
    private val subTag: String,
    private val adapters: Set<DefaultLogAdapter>
) {

    /**
     * level: 1 error, 2 warning, 3 info (default), 4 debug, 5 verbose.
     */
    fun log(level: Int = 3, throwable: Throwable? = null, message: () -> String) {
        // message() runs once per adapter: with no adapters it never runs, and with two it is
        // built twice.
        adapters.forEach { it.log(level, tag, "$subTag ${message()}", throwable) }
    }

    companion object {
        fun create(tag: String, subTag: String, adapters: Set<DefaultLogAdapter>) = Logger(tag, subTag, adapters)
    }
}
