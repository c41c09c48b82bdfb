package bank.mobile.client.app.features.authorized.catalog.deposit.flow.view

/** The deposit confirmation's popup: shown with a message while the bank works, then closed. */
sealed class ConfirmState {
    object Idle : ConfirmState()
    data class Message(val message: CharSequence) : ConfirmState()
    object Cancelled : ConfirmState()
    object Closed : ConfirmState()
}

typealias ConfirmStateEvent = app.deposit.state.DepositState
