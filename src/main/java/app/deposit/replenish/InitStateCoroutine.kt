package app.deposit.replenish

suspend fun ReplenishDepositViewModel.initStateCoroutine() {
  val initialData = interactor.loadInitialData(accountId)

  // Throws if either finance is missing, so no state is reduced and initial data never reaches the
  // screen.
  sourceFinance = initialData.sourceFinance ?: error("Source finance is null")
  targetFinance = initialData.targetFinance ?: error("Target finance is null")
  isSingleSourceFinance = initialData.isSingleSourceFinance

  val commissionMessage = commissionAmount?.let { amount ->
    source.titleFormat.format("$amount ${targetFinance?.currency.orEmpty()}")
  }
  val inputState = validateAmount(inputText, true)

  reduceState(InitialStateChange(initialData, commissionMessage, inputState))
}
