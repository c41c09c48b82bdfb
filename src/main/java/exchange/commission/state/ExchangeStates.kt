package exchange.commission.state

import android.view.View

/** The state of the exchange screen as its rates, limits and errors leave it. */
abstract class ExchangeState

/** The rates or the commission are on their way. */
object LoadingState : ExchangeState()

/** The exchange can be tried again. */
object DefaultState : ExchangeState()

/** The bank refused the exchange: it cannot go on. */
object BlockedState : ExchangeState()

/** The rates came back without an error to show. */
object NoErrorState : ExchangeState()

/** A known error of the bank, as its text. */
class MessageState(val message: String?) : ExchangeState()

/** The rates could not be had; [message] is empty when the bank gave no known reason. */
class ErrorState(val message: String?) : ExchangeState()

/** The limits refused the amount; [message] says which. */
class ResultState(val message: String) : ExchangeState()

/** The exchange screen's views the rate actions and the context switch act on. */
class ExchangeViewState(val view: View, val progress: View)
