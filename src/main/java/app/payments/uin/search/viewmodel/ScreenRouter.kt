package app.payments.uin.search.viewmodel

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.payments.bysts.search.SearchRouter
import app.payments.zhkh.domain.SearchRouter as ZhkhSearchRouter
import app.payment.charge.model.SearchPaymentsByDataModel
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.payments.byconfirm.model.PaymentsByConfirmDataModel
import app.payments.otp.PaymentsByOtpDataModel
import app.payments.byconfirm.model.PaymentsByConfirmOpeningModel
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
) : Router, SearchRouter, ZhkhSearchRouter, FragmentAware<Fragment> by navigation {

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

    /** The utility charges found, listed as such; back from the list returns to [channel]. */
    override fun openPayments(paymentData: ArrayList<SearchPaymentsByDataModel>, totalSum: String, fromSearch: Boolean, channel: Int) =
        navigation.runNavigation {
            it.navigateTo(R.id.payments_by_list, bundleOf(
                "search_payments_by_list_data_key" to paymentData,
                "search_payments_by_list_zhkh_key" to fromSearch,
                "root_destination_id_key" to channel
            ))
        }

    override fun openPayment(isNewPayment: Boolean, payment: SearchPaymentsByDataModel, channel: Int) = openParameters(payment, channel)

    override fun exit() = showFatal()

    override fun back() = goBack()

    override fun showNotFound() = showEmpty()

    /** The payment of a found charge; the flow ends back at [rootDestinationId]. */
    fun openParameters(item: SearchPaymentsByDataModel, rootDestinationId: Int) = navigation.runNavigation {
        it.navigateTo(R.id.payments_by_parameters, bundleOf(
            "search_payments_by_data_key" to item,
            "root_destination_id_key" to rootDestinationId
        ))
    }

    /** The confirmation of a created payment; the flow still ends back at the charges' root. */
    fun openPaymentConfirm(opening: PaymentsByConfirmOpeningModel, data: PaymentsByConfirmDataModel) = navigation.runNavigation {
        it.navigateTo(R.id.payments_by_confirm, bundleOf(
            "opening_params_key" to opening,
            "data_params_key" to data,
            "root_destination_id_key" to it.currentBackStackEntry?.arguments?.getInt("root_destination_id_key")
        ))
    }

    /** The SMS code that confirms the payment. */
    fun openOtp(data: PaymentsByOtpDataModel, isFoundMoreThanOneCharge: Boolean, rootDestinationId: Int) = navigation.runNavigation {
        it.navigateTo(R.id.payments_by_otp, bundleOf(
            "data_key" to data,
            "is_found_more_than_one_charge" to isFoundMoreThanOneCharge,
            "root_destination_id_key" to rootDestinationId
        ))
    }

    /** The paid charge's result; back from it returns to [rootDestinationId]. */
    fun showSuccess(isFoundMoreThanOneCharge: Boolean, paymentsByOtpTitle: String, amountWithCurrency: String, avatarPlaceholder: String?, rootDestinationId: Int) =
        navigation.runNavigation {
            it.navigateTo(R.id.transfer_success_screen, bundleOf(
                "KEY_DATA" to ClaimModel(TransferStatus.SUCCESS, paymentsByOtpTitle, null, null, amountWithCurrency, avatarPlaceholder, false),
                "KEY_SHOW_RETURN_BUTTON" to isFoundMoreThanOneCharge,
                "root_destination_id_key" to rootDestinationId
            ))
        }

    fun goBack() = navigation.runNavigation { it.navigateUp() }

    override fun showResults() = finish()

    override fun showFinish() = finish()

    /** Nothing found: the list of charges shows empty; back returns to the hub. */
    override fun showEmpty() = showPaymentByList(false, arrayListOf(), R.id.charges_fines_screen)

    override fun showPaymentByListScreen(payments: ArrayList<SearchPaymentsByDataModel>, title: String, maxPaymentsPerPage: Int) =
        showPaymentByList(false, payments, maxPaymentsPerPage)

    override fun showSinglePayment(isNewPayment: Boolean, payment: SearchPaymentsByDataModel, rootDestinationId: Int) =
        openParameters(payment, rootDestinationId)

    /** A limit that stops the payment: its [title] and [message]. */
    fun openConfirmation(title: String, message: String) = navigation.runNavigation {
        it.navigateTo(R.id.limit_error_screen, bundleOf("title" to title, "message" to message))
    }

    /** The app's notice that something went wrong, over the current screen. */
    override fun showFatal() = navigation.runNavigation { it.navigateTo(R.id.something_screen) }
}
