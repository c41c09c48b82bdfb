/*
 * Screen states where only SavingFailedViewState carries data, an idempotenceKey; every other
 * state is a singleton object.
 */
package app.loyalty.cashback.ui

sealed class ViewState {

    object LoadingViewState : ViewState()
    object ContentViewState : ViewState()
    object EmptyViewState : ViewState()
    object ErrorViewState : ViewState()
    data class SavingFailedViewState(val idempotenceKey: String) : ViewState()
    object HiddenViewState : ViewState()
}
