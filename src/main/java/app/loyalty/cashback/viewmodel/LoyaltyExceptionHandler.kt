/*
 * Coroutine exception handler for category work: it logs each uncaught exception, then lets
 * showError choose between switching the categories to the empty view state and showing a message
 * tied to the selected card.
 */
package app.loyalty.cashback.viewmodel

import timber.log.Timber
import app.loyalty.cashback.ui.ShowCategoriesEffect
import app.loyalty.cashback.ui.ViewState
import common.extensions.showError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the context key, so it chooses which context slot this handler fills.
 */
class LoyaltyExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: CategoriesViewModel, private val selectedCardId: String
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        showError(exception,
            showErrorState = {
                viewModel.reduceCategories(ShowCategoriesEffect(ViewState.EmptyViewState))
            },
            showAlertForError = {
                viewModel.showMessage(selectedCardId)
            })
    }
}
