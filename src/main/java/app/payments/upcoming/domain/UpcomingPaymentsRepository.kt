package app.payments.upcoming.domain

import app.config.PreferenceStore
import app.finance.repository.FinanceRepository
import app.payments.upcoming.domain.mapping.UpcomingPaymentMapper

/**
 * Keeps settings, the finance repository and the mapper; adds no PaymentsSource members.
 */
class UpcomingPaymentsRepository(
    val settings: PreferenceStore,
    val filter: FinanceRepository,
    val mapper: UpcomingPaymentMapper
) : PaymentsSource {
}
