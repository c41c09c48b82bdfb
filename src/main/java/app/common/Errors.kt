package app.common

import kotlinx.coroutines.CancellationException
import timber.log.Timber

/** Logs an error a screen cannot go on from and, unless the work was only cancelled, runs [onFatal]. */
fun handleError(throwable: Throwable, onFatal: () -> Unit) {
    Timber.e(throwable)
    if (throwable !is CancellationException) onFatal()
}
