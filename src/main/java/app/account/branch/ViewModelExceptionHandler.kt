package app.account.branch

import app.catalog.state.CurrentEvent
import app.catalog.state.ViewEvent
import app.common.extensions.handleWithActions
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ViewModelExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val store: BranchSelectViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Every exception is logged before it is mapped to a loading event on the store.
        Timber.e(exception)
        exception.handleWithActions(
            errorAction = { store.stateHolder.dispatch(ViewEvent(CurrentEvent.ShowLoading)) },
            protocolErrorAction = { store.stateHolder.dispatch(ViewEvent(CurrentEvent.SetLoading(false))) }
        )
    }
}
