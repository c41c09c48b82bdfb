package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view

import app.fenbevik.common.domain.model.FenbeVikModel
import fenbevik.data.model.BankInfo

/** What the transfer's form shows: whether it is loaded, its one-off action and its fields' states. */
data class TransferToPrivateState(
    val screenState: ScreenState = ScreenState.Loading,
    val action: ScreenAction = ScreenAction.None,
    val bikState: FieldState = FieldState.Text(null),
    val payeeState: FieldState = FieldState.Text(null),
    val payeeAccState: FieldState = FieldState.Text(null),
    val purposeState: FieldState = FieldState.Text(null),
    val amountHint: AmountHintState = AmountHintState.NoHint
)

enum class ScreenState { Loading, Loaded }

/** Something the form does once: it is cleared with the next state. */
sealed class ScreenAction {
    object None : ScreenAction()
    object HideKeyboard : ScreenAction()
    class ShowBankInfo(val bankInfo: BankInfo) : ScreenAction()
    object ClearBank : ScreenAction()
    object ShowAccountError : ScreenAction()
    object HideAccountError : ScreenAction()
    object ShowBikError : ScreenAction()
    object HideBikError : ScreenAction()
    class FillFields(val texts: FieldTexts) : ScreenAction()
    object ShowAmountButton : ScreenAction()
    object HideAmountButton : ScreenAction()
}

/** The texts a template fills the form with. */
data class FieldTexts(val bik: String?, val payee: String?, val payeeAccount: String?, val purpose: String?, val amount: String?)

/** How a field shows its hint. */
sealed class FieldState {
    class Text(val text: String?) : FieldState()
    class Message(val message: String?) : FieldState()
    object Focused : FieldState()
    class Error(val text: String?) : FieldState()
    object Idle : FieldState()
}

/** The hint under the amount. */
sealed class AmountHintState {
    object NoHint : AmountHintState()
    object Reset : AmountHintState()
    class Show(val text: String?) : AmountHintState()
    class Highlight(val text: String?) : AmountHintState()
}

/** The payee's bank, as its BIC found it. */
sealed class BankState {
    object NotFound : BankState()
    class Found(val bankInfo: BankInfo) : BankState()
    object Exit : BankState()
}

/** The way on to the confirmation. */
sealed class ConfirmationState {
    class Next(val data: FenbeVikModel) : ConfirmationState()
    object Exit : ConfirmationState()
}
