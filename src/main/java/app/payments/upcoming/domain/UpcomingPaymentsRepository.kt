package app.payments.upcoming.domain

import app.config.PreferenceStore
import app.finance.model.Credit
import app.finance.repository.FinanceRepository
import app.payments.upcoming.domain.mapping.UpcomingPaymentMapper

/**
 * The upcoming payments of the stored loans and credit accounts: those with a scheduled payment,
 * the nearest first.
 */
class UpcomingPaymentsRepository(
    val settings: PreferenceStore,
    val filter: FinanceRepository,
    val mapper: UpcomingPaymentMapper
) : PaymentsSource {

    override fun getPayments() = filter.getCredits()
        .filter { it.schedulePayment != null }
        .sortedWith(PaymentDateComparator<Credit>())
        .map(mapper::toPaymentModel)
}
