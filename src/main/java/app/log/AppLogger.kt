package app.log

import timber.log.Timber

/**
 * The app's log, written through Timber. Callers reach it directly or under the names
 * [instance], [log], [logger] and [Log2].
 */
object AppLogger {

    val instance: AppLogger get() = this
    val log: AppLogger get() = this
    val logger: AppLogger get() = this
    val Log2: AppLogger get() = this

    fun e(throwable: Throwable) = Timber.e(throwable)

    fun e(message: String) = Timber.e(message)

    fun error(throwable: Throwable) = e(throwable)

    fun d(message: String) = Timber.d(message)
}
