/*
 * Coroutine exception handler that logs any uncaught exception and posts LoadingState to the view
 * model. It does not read the error code, clear the state list or look up a message.
 */
package exchange.commission

import exchange.commission.state.LoadingState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeViewModel
import timber.log.Timber

class FallbackExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: ExchangeViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.postState(LoadingState)
    }
}
