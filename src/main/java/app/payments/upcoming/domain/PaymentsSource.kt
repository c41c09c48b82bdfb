package app.payments.upcoming.domain

import app.payments.upcoming.domain.model.UpcomingPaymentModel

/**
 * The user's upcoming loan payments, from the stored products.
 */
interface PaymentsSource {
    fun getPayments(): List<UpcomingPaymentModel>
}
