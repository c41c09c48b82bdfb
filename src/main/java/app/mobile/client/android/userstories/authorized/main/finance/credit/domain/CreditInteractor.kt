package app.mobile.client.android.userstories.authorized.main.finance.credit.domain

import app.bank.mobile.android.userstories.authorized.mainstory.mappers.CreditRbMapper
import app.finance.products.ui.items.CreditCheck
import app.finance.repository.FinanceRepository

/** A stored credit as its page shows it, and how it is repaid. */
class CreditInteractor(
    private val repository: FinanceRepository,
    private val mapper: CreditRbMapper
) {

    /** The credit's row; null when the store has no credit under [accountCode]. */
    fun getCreditProduct(accountCode: String): CreditCheck? =
        repository.getCredit(accountCode)?.let(mapper::toCreditCheck)

    /** A salary-project credit is repaid from the user's own account in this bank. */
    fun isSalaryProject(productCode: String): Boolean =
        repository.getCredit(productCode)?.repaymentAccountId?.let(repository::getSaving) != null
}
