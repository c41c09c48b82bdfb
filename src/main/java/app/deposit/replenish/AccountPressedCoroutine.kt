package app.deposit.replenish

/**
 * Posts accounts loaded for accountId as an AccountsSelectEvent.
 */
suspend fun ReplenishDepositViewModel.onAccountPressedCoroutine() {
  selectEvents.post(AccountsSelectEvent(interactor.loadAccounts(accountId)))
}
