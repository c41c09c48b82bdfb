/*
 * Exception handler for loadActions: it logs the failure and applies ShowError to the card info
 * state.
 */
package app.cardinfo.viewmodel

import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.state.ShowError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

internal class ViewModelExceptionHandler(
    @JvmField val viewModel: CardInfoViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // Goes through the same reducer path as other state changes, so it is dropped if state has
        // no value.
        viewModel.applyAction(ShowError)
    }
}
