package app.product.account

import app.bank.mobile.android.data.filter.FinanceFilter
import app.bank.mobile.android.impl.FinanceFilterImpl
import app.product.interactor.AccountRepository
import app.finance.model.Credit
import app.finance.model.Saving

/**
 * Each lookup goes to FinanceFilterImpl, so any other FinanceFilter type throws
 * ClassCastException. A null result means no match.
 */
class AccountRepositoryImpl(
    private val filter: FinanceFilter
) : AccountRepository {
    fun findSaving(accountCode: String): Saving? =
        (filter as FinanceFilterImpl).findSaving(accountCode)

    fun findAccount(accountCode: String): Credit? =
        (filter as FinanceFilterImpl).findAccount(accountCode)

    fun findAccountsForSaving(saving: Saving): List<Credit> =
        (filter as FinanceFilterImpl).findAccountsForSaving(saving)
}
