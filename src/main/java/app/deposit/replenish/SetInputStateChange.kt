package app.deposit.replenish

/** Устанавливает состояние ввода суммы */
class SetInputStateChange(val inputState: AmountValidation) :
  ReplenishStateChange() {

  /**
   * Dismissed commission and info states survive new input; others reset, and the button becomes
   * disabled.
   */
  override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(
    inputState = previousState.inputState.copy(inputState),
    commissionState = previousState.commissionState.takeIf { it == CommissionState.Dismissed } ?: CommissionState.Idle,
    infoState = previousState.infoState.takeIf { it == InfoState.Dismissed } ?: InfoState.Empty,
    buttonState = ButtonState.Disabled
  )
}
