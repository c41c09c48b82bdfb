package app.enums.switchmap

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.finance.navigation.ReplenishmentCreditNavigation
import app.fragment.FragmentAware
import replenishment.credit.ui.ScheduleParams
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** What the transfers hub's view model navigates with. */
interface TransfersHubRouter

/**
 * Opens the transfer flows from the transfers hub: each call runs once the attached screen is
 * started, with its navigation controller.
 */
class MoneyTransferRouter(
    val navigator: ScreenNavigationContext<Fragment>
) : TransfersHubRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigator.attach(context)

    private fun open(destinationId: Int, args: Bundle? = null) =
        navigator.runWhenStarted { it.findNavController().navigate(destinationId, args) }

    fun openBudgetTransfer() = open(R.id.transfer_to_budget_graph)

    fun openLegalTransfer() = open(R.id.transfer_to_legal_graph)

    fun openByRequisites() = open(R.id.transfer_to_private_graph)

    /** The transfer to the RFB account, for the payment [paymentId] the bank calculated. */
    fun openRfbTransfer(paymentId: String) = open(R.id.transfer_to_legal_graph, Bundle().apply { putString("PAYMENT_ID", paymentId) })

    /** The repayment of the user's RB loan, opened with its [params]. */
    fun openRbdTransfer(params: ScheduleParams) =
        open(R.id.replenishmentCreditGraphId, Bundle().apply { putParcelable(ReplenishmentCreditNavigation.OPEN_PARAMS_REPLENISHMENT_CREDIT, params) })

    fun openOwnAccounts() = open(R.id.betweenMyAccountsGraph)

    fun openExchange() = open(R.id.exchange_graph)

    fun openRbClient() = open(R.id.customer_transfer_graph)

    fun openByCardNumber() = open(R.id.card_transfer_graph)

    fun openByPhone() = open(R.id.sbp_graph)

    fun openCharges() = open(R.id.charges_fines_screen)

    fun goHome() = open(R.id.main_graph)

    fun openHelp() = open(R.id.chat_graph)
}
