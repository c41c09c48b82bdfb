/*
 * Replaces only the screen state with Searching and keeps the input; the isSubscribed flag is not
 * read.
 */
package payments.bysts.viewmodel

import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent

data class CancelableLoading(val isSubscribed: Boolean) : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState): PaymentsByStsSearchViewState =
        oldState.copy(screenState = PaymentsBySnilsEvent.Searching)
}
