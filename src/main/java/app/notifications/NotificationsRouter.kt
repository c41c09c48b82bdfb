package app.notifications

import app.payment.charge.model.SearchPaymentsByDataModel

/**
 * Where a charge notification leads: its charges' list, or the one charge's payment. The view model
 * also casts it to NotificationsRouterImpl to post its other navigation commands.
 */
interface NotificationsRouter {
    fun showPayments(payments: ArrayList<SearchPaymentsByDataModel>, title: String)

    fun showSinglePayment(isNewPayment: Boolean, charge: SearchPaymentsByDataModel)
}
