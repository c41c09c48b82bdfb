/*
 * Coroutine exception handler for rate loading. It maps the server error code through the view
 * model's source and posts ErrorState with the found message. Otherwise it records the code and
 * lets handleError choose between an ErrorState with an empty message and NoErrorState, then logs
 * the exception. Unlike ExchangeErrorHandler, it leaves the view model's state list untouched.
 */
package exchange.commission

import app.common.errors.handleError
import app.productinfo.binders.getSourceValueByCode
import exchange.commission.state.ErrorState
import exchange.commission.state.NoErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeViewModel
import timber.log.Timber

class LoadRateExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: ExchangeViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This is null for failures that are not an ErrorResultException; the null code still goes
        // to the lookup.
        val errorCode = (exception as? ErrorResultException)?.errorResult?.error?.code
        val (errorMessage, known) = getSourceValueByCode(viewModel.source, errorCode)
        if (known) {
            viewModel.postState(ErrorState(errorMessage))
        } else {
            viewModel.setErrorCode(errorCode)
            handleError(exception, { viewModel.postState(ErrorState("")) }) {
                viewModel.postState(NoErrorState)
            }
        }
        Timber.e(exception)
    }
}
