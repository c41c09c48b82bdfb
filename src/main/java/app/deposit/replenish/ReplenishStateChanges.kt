package app.deposit.replenish

import app.deposit.replenish.model.AccountCheckResult
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** A change of the top-up screen's state. */
fun interface StateReducer {
    fun reduce(previousState: ReplenishDepositViewState): ReplenishDepositViewState
}

/** A change of the top-up screen's state, as the changes that name their kind extend it. */
abstract class ReplenishStateChange : StateReducer

/** The button the amount [validation] allows: a ready one with the sum once the amount is valid. */
private fun buttonFor(validation: AmountValidation) =
    if (validation is AmountValidation.Valid) ButtonState.Ready(validation.amount) else ButtonState.Disabled

/** The accounts came: the source, the deposit, the first check of the amount and the hint with the smallest sum. */
class InitialStateChange(
    private val data: DepositAccountDataState,
    private val hint: String?,
    private val validation: AmountValidation
) : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(
        accountDataState = data,
        accountsState = TransferStatus.Pending,
        inputState = DepositInputViewState(validation, hint ?: previousState.inputState.defaultHint),
        buttonState = buttonFor(validation)
    )
}

/** The amount typed changed: it is checked again, the commission had for the old one no longer holds. */
class InputChangedReducer(private val validation: AmountValidation) : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(
        inputState = previousState.inputState.copy(state = validation),
        commissionState = ReplenishState.Idle,
        errorState = ErrorState.Empty,
        buttonState = buttonFor(validation)
    )
}

/** Another source account was chosen; one the same as the deposit marks the deposit's selector as wrong. */
class SourceChangedReducer(
    private val accounts: AccountCheckResult,
    private val validation: AmountValidation,
    private val source: FinanceNewModel
) : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(
        accountDataState = previousState.accountDataState.copy(sourceFinance = source),
        accountsState = if (accounts == AccountCheckResult.VALID) TransferStatus.Pending else TransferStatus.Failed,
        inputState = previousState.inputState.copy(state = validation),
        buttonState = buttonFor(validation)
    )
}

/** The commission is being had for the amount typed. */
object CommissionLoadingChange : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) =
        previousState.copy(commissionState = ReplenishState.Loading(null), buttonState = ButtonState.Disabled)
}

/** The amount was checked again once the smallest sum or the commission came; [message] is the hint under it. */
class AmountValidationResult(private val validation: AmountValidation, private val message: String?) : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(
        inputState = DepositInputViewState(validation, message ?: previousState.inputState.defaultHint),
        commissionState = ReplenishState.Idle,
        buttonState = buttonFor(validation)
    )
}

/** The smallest sum is asked for again: the transfer asked for before is over. */
class PayData(private val message: CharSequence?) : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) =
        previousState.copy(transferState = TransferState.TransferStateIdle, commissionState = ReplenishState.Loading(message))
}

/** The transfer is sent to the bank. */
object TransferStartChange : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) =
        previousState.copy(transferState = TransferState.TransferStateSending, buttonState = ButtonState.Disabled)
}

/** The limits say the top-up cannot be made: [message] says why. */
class LimitErrorStateChange(private val message: String) : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(limitState = LimitState.Error(message))
}

/** The changes that end what the screen waited for. */
object ViewAction {
    /** It failed: the screen offers to ask again. */
    object Dismiss : ReplenishStateChange() {
        override fun reduce(previousState: ReplenishDepositViewState) =
            previousState.copy(commissionState = ReplenishState.Dismissed, errorState = ErrorState.Dismissed)
    }
}

/** The transfer failed in a way the bank did not explain: the screen is ready to send it again. */
object Unknown : ReplenishStateChange() {
    override fun reduce(previousState: ReplenishDepositViewState) =
        previousState.copy(transferState = TransferState.TransferStateIdle, buttonState = buttonFor(previousState.inputState.state))
}
