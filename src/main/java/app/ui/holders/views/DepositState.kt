package app.ui.holders.views

import app.selectdeposit.model.Offering

/** What the select-deposit screen shows. */
sealed class DepositState {
    object Loading : DepositState()

    /** The deposits can't be opened here: the user is sent to the bank. */
    object BankSupport : DepositState()

    data class Failure(val message: CharSequence) : DepositState()

    /** The offerings in the chosen currency and the other currencies offered. */
    data class Loaded(val productInfos: List<String>, val offerings: List<Offering>) : DepositState()

    data class Message(val text: String, val isWarning: Boolean) : DepositState()
}

/** The screen's state as its view model holds it. */
data class DepositStateEvent(val state: DepositState = DepositState.Loading)

/** One step of the screen's state. */
interface StateReducer {
    fun reduce(event: DepositStateEvent): DepositStateEvent
}

object LoadingReducer : StateReducer {
    override fun reduce(event: DepositStateEvent) = event.copy(state = DepositState.Loading)
}

class ErrorReducer(private val message: CharSequence) : StateReducer {
    override fun reduce(event: DepositStateEvent) = event.copy(state = DepositState.Failure(message))
}

/** After a failure nothing else handled: the screen offers to load again. */
object ResetReducer : StateReducer by ErrorReducer("Не удалось загрузить вклады. Попробуйте снова")

/** The offerings of one currency, with the other currencies to switch to. */
class OfferingsGroup(private val accounts: List<String>, private val offerings: List<Offering>) : StateReducer {
    override fun reduce(event: DepositStateEvent) = event.copy(state = DepositState.Loaded(accounts, offerings))
}
