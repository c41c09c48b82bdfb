package app.common.errors

import kotlinx.coroutines.CancellationException

/** An error a screen goes on from: [onError] unless the work was only cancelled, then [onCancelled]. */
fun handleError(throwable: Throwable, onError: () -> Unit, onCancelled: () -> Unit) {
    if (throwable is CancellationException) onCancelled() else onError()
}

/** The bank's error [code]: with none (the bank was not reached) the user may try again ([onRetry]), else the operation is refused ([onRefused]). */
fun handleErrorCode(code: String?, onRetry: () -> Unit, onRefused: () -> Unit) {
    if (code == null) onRetry() else onRefused()
}
