package app.deposit.state

import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ConfirmState

/** Where the deposit's confirmation is: nothing running, waiting for the bank, refused, done. */
enum class ConfirmStatus { Idle, Loading, Failed, Done }

/** The confirmation's state: its status and the text shown while waiting. */
data class DepositState(val status: ConfirmStatus = ConfirmStatus.Idle, val message: CharSequence = "") {

    /** What the screen shows for it: the waiting popup, or its end. */
    val state: ConfirmState
        get() = when (status) {
            ConfirmStatus.Idle -> ConfirmState.Idle
            ConfirmStatus.Loading -> ConfirmState.Message(message)
            ConfirmStatus.Failed -> ConfirmState.Cancelled
            ConfirmStatus.Done -> ConfirmState.Closed
        }
}

/** One step of the confirmation's state. */
interface StateReducer {
    fun reduce(state: DepositState): DepositState
}

class ShowLoadingReducer(private val message: CharSequence) : StateReducer {
    override fun reduce(state: DepositState) = state.copy(status = ConfirmStatus.Loading, message = message)
}

object ErrorReducer : StateReducer {
    override fun reduce(state: DepositState) = state.copy(status = ConfirmStatus.Failed)
}

object DoneReducer : StateReducer {
    override fun reduce(state: DepositState) = state.copy(status = ConfirmStatus.Done)
}
