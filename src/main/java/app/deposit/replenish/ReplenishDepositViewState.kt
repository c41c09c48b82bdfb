/*
 * An immutable snapshot of the whole replenish screen. Every property has a default, so
 * ReplenishDepositViewState() is the blank starting state, and each change is made with copy.
 */
package app.deposit.replenish

data class ReplenishDepositViewState (
    val accountDataState: DepositAccountDataState = DepositAccountDataState(),
    val limitState: LimitState = LimitState.LimitStateDefault,
    val accountsState: TransferStatus = TransferStatus.Pending,
    val errorState: ErrorState = ErrorState.Empty,
    val inputState: DepositInputViewState = DepositInputViewState(AmountValidation.Idle, null),
    val buttonState: ButtonState = ButtonState.Hidden,
    val transferState: TransferState = TransferState.TransferStateReady,
    val commissionState: ReplenishState = ReplenishState.Idle

)
