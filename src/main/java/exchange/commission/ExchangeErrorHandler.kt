/*
 * Handles an uncaught coroutine exception for the exchange view model. It empties the state list
 * and looks up the server error code in the view model's source. If a message is known, it posts
 * MessageState; otherwise it records the code and lets handleErrorCode post DefaultState or
 * BlockedState. The exception is logged last.
 */
package exchange.commission

import app.common.errors.handleErrorCode
import app.productinfo.binders.getSourceValueByCode
import exchange.commission.state.BlockedState
import exchange.commission.state.DefaultState
import exchange.commission.state.MessageState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeViewModel
import timber.log.Timber

class ExchangeErrorHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: ExchangeViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.state = emptyList()
        // This is null when the exception is not an ErrorResultException or when any link in its
        // error chain is null; the lookup still receives the null code.
        val errorCode = (exception as? ErrorResultException)?.errorResult?.error?.code
        val (errorMessage, known) = getSourceValueByCode(viewModel.source, errorCode)
        if (known) {
            viewModel.postState(MessageState(errorMessage))
        } else {
            viewModel.setErrorCode(errorCode)
            handleErrorCode(errorCode, { viewModel.postState(DefaultState) }, { viewModel.postState(BlockedState) })
        }
        Timber.e(exception)
    }
}
