package app.deposit.replenish

class SetLabelChange(val label: CharSequence?) : ReplenishStateChange() {

  /**
   * Shows the label as a commission error and marks info completed.
   */
  override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(
    commissionState = ReplenishState.Completed,
    errorState = ErrorState.Error(label)
  )
}
