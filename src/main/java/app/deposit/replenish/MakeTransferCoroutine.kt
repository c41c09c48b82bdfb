/*
 * Marks the transfer as started, builds a request from the typed amount and the chosen finances,
 * sends it under the held payment id and hands the results on.
 */
package app.deposit.replenish

import app.deposit.data.TransferRequest

suspend fun ReplenishDepositViewModel.makeTransferCoroutine() {
  updateState(TransferStartChange)

  // Throws when no payment id is held, after the start state has already been applied.
  val paymentId = paymentIdHolder.value ?: error("paymentId is null")
  val request = TransferRequest(
    amount = inputText?.toString()?.toBigDecimalOrNull(),
    targetCurrency = targetFinance?.currency,
    cardId = sourceFinance?.productId.orEmpty(),
    depositCode = accountId.orEmpty()
  )

  val results = interactor.transfer(paymentId, request)

  handleTransferResult(results)
}
