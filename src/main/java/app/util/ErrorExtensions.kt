package app.util

import timber.log.Timber

/** Logs the failure and lets the screen show the user its fallback. */
fun Throwable.showError(fallback: () -> Unit) {
    Timber.e(this)
    fallback()
}
