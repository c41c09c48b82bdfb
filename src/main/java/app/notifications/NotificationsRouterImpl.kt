package app.notifications

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.livedata.LiveEvent
import app.payment.charge.model.SearchPaymentsByDataModel
import common.extensions.postEvent
import ru.teltarel.android.beta.R

/**
 * The notifications centre's way out: the view model posts a navigation, the screen runs it on its
 * NavController once. The charges' screens end back at home.
 */
class NotificationsRouterImpl : NotificationsRouter {
    val navigationCommands = LiveEvent<(NavController) -> Unit>()

    override fun showPayments(payments: ArrayList<SearchPaymentsByDataModel>, title: String) =
        navigationCommands.postEvent(NavigateToPaymentsByList(bundleOf(
            "search_payments_by_list_data_key" to payments,
            "search_payments_by_list_title_key" to title,
            "root_destination_id_key" to R.id.main_screen
        )))

    override fun showSinglePayment(isNewPayment: Boolean, charge: SearchPaymentsByDataModel) =
        navigationCommands.postEvent(NavigateToPaymentsByParameters(bundleOf(
            "search_payments_by_data_key" to charge,
            "root_destination_id_key" to R.id.main_screen
        )))
}
