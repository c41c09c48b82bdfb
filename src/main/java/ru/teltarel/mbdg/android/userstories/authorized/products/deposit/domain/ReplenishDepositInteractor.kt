package ru.teltarel.mbdg.android.userstories.authorized.products.deposit.domain

import app.finance.repository.FinanceRepository
import ru.teltarel.mbdg.android.client_sdk.services.DepositService

/** A deposit from the store, and the smallest sum the bank takes to top it up. */
class ReplenishDepositInteractor(
    private val repository: FinanceRepository,
    private val service: DepositService
) {
    fun getDeposit(accountCode: String) = repository.findSaving(accountCode)

    suspend fun getMinimumContribution(accountCode: String, currency: String) = service.minimumContribution(accountCode, currency)
}
