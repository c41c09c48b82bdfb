/*
 * Loads the account's initial data, keeps its source and target finances, and folds a commission
 * message and the validated input into one initial state update.
 */
package app.deposit.replenish

suspend fun ReplenishDepositViewModel.initStateCoroutine() {
  val initialData = interactor.loadInitialData(accountId)

  // Throws IllegalStateException when either finance is missing, so no state update happens.
  sourceFinance = initialData.sourceFinance ?: error("Source finance is null")
  targetFinance = initialData.targetFinance ?: error("Target finance is null")

  val commissionMessage = commissionAmount?.let { amount ->
    source.minAmountTemplate.format("$amount ${targetFinance?.currency.orEmpty()}")
  }
  val inputState = validateInput(inputText, true)

  updateState(InitialStateChange(initialData, commissionMessage, inputState))
}
