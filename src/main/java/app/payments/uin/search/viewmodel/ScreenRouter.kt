package app.payments.uin.search.viewmodel

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.payment.charge.model.SearchPaymentsByDataModel
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Where a charges search goes. */
interface Router {
    fun finish()
    fun close()
    fun showPaymentByList(isNewPayment: Boolean, payments: ArrayList<SearchPaymentsByDataModel>, source: Int)
    fun showFatal()
}

/** The charges screens' navigation inside payments_by_graph, run once the screen is started. */
class ScreenRouter(
    private val navigation: ScreenNavigationContext<Fragment>
) : Router, FragmentAware<Fragment> by navigation {

    override fun finish() = navigation.runNavigation { it.navigateUp() }

    override fun close() = navigation.runNavigation { it.navigateUp() }

    /** The found charges, listed; back from the list returns to [source]. */
    override fun showPaymentByList(isNewPayment: Boolean, payments: ArrayList<SearchPaymentsByDataModel>, source: Int) =
        navigation.runNavigation {
            it.navigateTo(R.id.payments_by_list, bundleOf(
                "search_payments_by_list_data_key" to payments,
                "search_payments_by_list_zhkh_key" to false,
                "root_destination_id_key" to source
            ))
        }

    /** The payment of a found charge; the flow ends back at [rootDestinationId]. */
    fun openParameters(item: SearchPaymentsByDataModel, rootDestinationId: Int) = navigation.runNavigation {
        it.navigateTo(R.id.payments_by_parameters, bundleOf(
            "search_payments_by_data_key" to item,
            "root_destination_id_key" to rootDestinationId
        ))
    }

    /** The app's notice that something went wrong, over the current screen. */
    override fun showFatal() = navigation.runNavigation { it.navigateTo(R.id.something_screen) }
}
