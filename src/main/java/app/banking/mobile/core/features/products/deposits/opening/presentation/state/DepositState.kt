package app.banking.mobile.core.features.products.deposits.opening.presentation.state

import mobile.bank.client.app.features.authorized.deposit.details.presentation.view.AmountState
import mobile.bank.client.app.features.authorized.deposit.details.presentation.view.ButtonState
import mobile.bank.client.app.features.authorized.deposit.details.presentation.view.ScreenState

/** What the deposit screen shows: its content, the hint under the amount and whether it can go on. */
data class DepositState(
    val screenState: ScreenState = ScreenState.Loading,
    val amountState: AmountState = AmountState.Empty,
    val buttonState: ButtonState = ButtonState.Disabled
)

/** One step of the deposit screen's state. */
interface StateUpdate {
    fun apply(state: DepositState): DepositState
}

/** No amount yet: the allowed range is shown and the deposit can't be opened. */
class ResetState(private val words: CharSequence) : StateUpdate {
    override fun apply(state: DepositState) = state.copy(amountState = AmountState.Filled(words), buttonState = ButtonState.Disabled)
}

/** The amount is out of the allowed range, which is shown. */
class ErrorAmountState(private val words: CharSequence) : StateUpdate {
    override fun apply(state: DepositState) = state.copy(amountState = AmountState.Filled(words), buttonState = ButtonState.Disabled)
}

/** The account lacks the amount. */
class InsufficientFundsState(private val message: CharSequence) : StateUpdate {
    override fun apply(state: DepositState) = state.copy(amountState = AmountState.Filled(message), buttonState = ButtonState.Disabled)
}

/** The amount can be deposited; the range stays under it. */
class ValidState(private val words: CharSequence) : StateUpdate {
    override fun apply(state: DepositState) = state.copy(amountState = AmountState.Hidden(words), buttonState = ButtonState.Enabled)
}
