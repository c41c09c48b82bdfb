package app.logging.context

import timber.log.Timber

/** Tags the log lines of one request with the thread it started on and what it sends. */
class LogContext(private val threadId: String, private val tag: String) {

    fun format(message: String, vararg args: Any?): String = "[$threadId] $tag: ${String.format(message, *args)}"

    fun log(message: String) = Timber.d(format("%s", message))
}
