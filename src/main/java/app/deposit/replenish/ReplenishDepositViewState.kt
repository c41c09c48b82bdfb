package app.deposit.replenish

/**
 * Every field has a default, so a bare constructor gives empty input, initial accounts and a ready
 * transfer.
 */
data class ReplenishDepositViewState (
    val accountDataState: DepositAccountDataState = DepositAccountDataState(),
    val limitState: LimitState = LimitState.LimitStateDefault,
    val accountsState: AccountsState = AccountsState.Initial,
    val infoState: InfoPopup = InfoPopup.Empty,
    val inputState: DepositInputViewState = DepositInputViewState(DepositInputState.Empty, null),
    val buttonState: ButtonState = ButtonState.Initial,
    val transferState: TransferState = TransferState.TransferStateReady,
    val commissionState: CommissionState = CommissionState.Empty

)
