package app.finance.directdebit.interactor

import app.deposit.data.FinanceFeature
import app.finance.model.Saving
import app.finance.repository.FinanceRepository

/** The accounts a payment can be debited from, limited to the ones the bank allows for it. */
class DirectDebitInteractor(
    private val repository: FinanceRepository,
    private val feature: FinanceFeature
) {

    /** The user's debit accounts among [accountCodes] (all of them when the bank names none). */
    fun accounts(accountCodes: List<String>): List<Saving> = repository.getSavings()
        .filter { feature.canDebit(it) && (accountCodes.isEmpty() || it.accountCode in accountCodes || it.productId in accountCodes) }
}
