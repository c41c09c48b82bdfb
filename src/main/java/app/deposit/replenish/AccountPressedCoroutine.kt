/*
 * Posts a select-account event with the accounts loaded for accountId and the source finance's
 * product id, or an empty id when no source finance is set.
 */
package app.deposit.replenish

import app.deposit.replenish.model.SelectAccountEvent

suspend fun ReplenishDepositViewModel.onAccountPressedCoroutine() {
  selectEvents.postValue(SelectAccountEvent(interactor.loadAccounts(accountId), sourceFinance?.productId.orEmpty()))
}
