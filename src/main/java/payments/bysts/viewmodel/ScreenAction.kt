package payments.bysts.viewmodel

import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.InputState
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent

/** A change of the STS search screen's state. */
abstract class ScreenAction {
    abstract fun reduce(oldState: PaymentsByStsSearchViewState): PaymentsByStsSearchViewState
}

/** The typed number and how far it is checked. */
class InputChecked(private val text: String?, private val buttonState: ButtonState) : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState) =
        oldState.copy(inputState = InputState(text ?: oldState.inputState.text, buttonState))
}

/** A wait with its message. */
class ShowMessage(private val message: String) : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.Loading(message))
}

/** The search ended without a charge: the notice shows. */
class NotFoundInput : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.NotFound)
}

/** How many charges the search found so far. */
class SelectedPaymentsCount(private val count: Int) : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.ChargesFound(count))
}

/** Empties the typed number. */
object ClearInput : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState) = oldState.copy(inputState = InputState("", ButtonState.Empty))
}

/** Closes the waits and the notice. */
object CloseMessages : ScreenAction() {
    override fun reduce(oldState: PaymentsByStsSearchViewState) = oldState.copy(screenState = PaymentsBySnilsEvent.Initial)
}
