package app.deposit.replenish

class SetLabelChange(val label: CharSequence?) : ReplenishStateChange() {

  /**
   * Shows the label as a commission error and marks the commission failed.
   */
  override fun reduce(previousState: ReplenishDepositViewState) = previousState.copy(
    commissionState = ReplenishState.Failed,
    errorState = ErrorState.Error(label)
  )
}
