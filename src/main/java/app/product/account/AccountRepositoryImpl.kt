package app.product.account

import app.finance.repository.FinanceRepository
import app.client.di.AccountDataSource
import app.product.interactor.AccountRepository
import app.finance.model.Credit
import app.finance.model.Saving

/**
 * Each lookup goes to AccountDataSource, so any other FinanceRepository type throws
 * ClassCastException. A null result means no match.
 */
class AccountRepositoryImpl(
    private val filter: FinanceRepository
) : AccountRepository {
    fun findSaving(accountCode: String): Saving? =
        (filter as AccountDataSource).findSaving(accountCode)

    fun findAccount(accountCode: String): Credit? =
        (filter as AccountDataSource).findAccount(accountCode)

    fun findAccountsForSaving(saving: Saving): List<Credit> =
        (filter as AccountDataSource).findAccountsForSaving(saving)
}
