package common.extensions

import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/**
 * Tells a request's failure to the screen: an answer the bank refused ([ErrorResultException]) as an
 * alert, any other failure (no connection, an unreadable answer) as the screen's error state.
 */
fun showError(exception: Throwable, showErrorState: () -> Unit, showAlertForError: () -> Unit) =
    if (exception is ErrorResultException) showAlertForError() else showErrorState()

/** Logs a failure a screen cannot go on from and, unless the work was only cancelled, runs [onFatal]. */
fun Throwable.handleError(onFatal: () -> Unit) = app.common.handleError(this, onFatal)
