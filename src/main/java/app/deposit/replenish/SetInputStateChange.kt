package app.deposit.replenish

/** Устанавливает состояние ввода суммы */
class SetInputStateChange(val inputState: AmountValidation) :
  ReplenishStateChange() {

  /**
   * Dismissed commission and error states survive new input; others reset, and the button becomes
   * disabled.
   */
  override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(
    inputState = previousState.inputState.copy(inputState),
    commissionState = previousState.commissionState.takeIf { it == ReplenishState.Dismissed } ?: ReplenishState.Idle,
    errorState = previousState.errorState.takeIf { it == ErrorState.Dismissed } ?: ErrorState.Empty,
    buttonState = ButtonState.Disabled
  )
}
