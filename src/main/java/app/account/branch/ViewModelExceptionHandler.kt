/*
 * Logs each coroutine exception it receives through Timber, then hides the loading indicator on
 * the given BranchSelectViewModel. It does this whether handleWithActions treats the exception as
 * a general or a protocol error.
 */
package app.account.branch

import app.features.products.cards.catalog.navigation.event.CurrentEvent
import app.features.products.cards.catalog.navigation.event.ViewEvent
import app.common.extensions.handleWithActions
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The caller supplies the context key, so it picks which context slot this element fills.
 */
class ViewModelExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val store: BranchSelectViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        exception.handleWithActions(
            errorAction = { store.applyUpdate(ViewEvent(CurrentEvent.HideLoading)) },
            protocolErrorAction = { store.applyUpdate(ViewEvent(CurrentEvent.HideLoading)) }
        )
    }
}
