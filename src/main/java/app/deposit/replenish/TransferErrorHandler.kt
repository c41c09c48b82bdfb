/*
 * Logs every uncaught coroutine failure in the deposit replenish flow, then either closes the
 * screen or shows an error label through the view model. Only an ErrorResultException carries an
 * API error code, and that code picks the route; any other throwable closes the screen.
 */
package app.deposit.replenish

import app.deposit.errors.getErrorMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import timber.log.Timber

/**
 * The key defaults to CoroutineExceptionHandler's key, so putting this element into a scope's
 * context makes it the handler for uncaught exceptions there.
 */
internal class TransferErrorHandler(key: CoroutineContext.Key<*> = CoroutineExceptionHandler, val presenter: ReplenishDepositViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        if (exception is ErrorResultException) {
            val error = exception.errorResult?.error
            // The error result and its code may both be null; a null code reaches the else branch
            // and is passed as null to getErrorMessage.
            val errorCode = error?.code
            // Listed API error codes close the screen; any other code is shown as a label.
            when (errorCode) {
                "DETP.01002",
                "DETP.01014", "DETP.01015",
                "DETP.01033", "DETP.01034", "DETP.01035", "DETP.01036", "DETP.01037", "DETP.01038", "DETP.01039",
                "DETP.01040",
                "DETP.01042", "DETP.01043", "DETP.01044", "DETP.01045", "DETP.01046", "DETP.01047", "DETP.01048", "DETP.01049",
                "DETP.01050", "DETP.01051", "DETP.01052",
                "DETP.01055", "DETP.01057",
                "DETP.02018",
                "DETP.02024", "DETP.02025", "DETP.02026", "DETP.02027", "DETP.02028", "DETP.02029",
                "DETP.02030", "DETP.02031", "DETP.02032",
                "DETP.02047", "DETP.02053",
                "LMTA.01001", "LMTA.01002",
                "LMTA.01004", "LMTA.01005", "LMTA.01006", "LMTA.01007", "LMTA.01008", "LMTA.01009",
                "LMTA.01010",
                "LMTA.02003",
                "OTPA.01001", "OTPA.02002",
                "SMSS.01001", "SMSS.01002" -> presenter.closeScreen()
                else -> presenter.updateState(SetLabelChange(getErrorMessage(presenter.source, errorCode)))
            }
        } else {
            // A failure that is not an API error has no code to show, so it closes the screen.
            presenter.closeScreen()
        }
    }
}
