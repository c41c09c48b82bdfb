package app.deposit.replenish

suspend fun ReplenishDepositViewModel.makeTransferCoroutine() {
  reduceState(TransferStartChange)

  // If no paymentId is held, this throws after TransferStartChange is already reduced.
  val paymentId = paymentIdHolder.value ?: error("paymentId is null")
  val request = TransferRequest(
    amount = null,
    targetCurrency = null,
    cardId = ""
  )

  val results = interactor.transfer(paymentId, request)

  handleOperationState(results)
}
