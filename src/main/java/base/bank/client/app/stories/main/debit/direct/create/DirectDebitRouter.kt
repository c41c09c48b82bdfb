package base.bank.client.app.stories.main.debit.direct.create

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.finance.model.Saving
import app.fragment.FragmentAware
import app.ui.util.formatAmount
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Where the direct debit set up screen leads: the choice of its account, the loan's payments, the confirmation, or back out of the flow. */
class DirectDebitRouter(private val navContext: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navContext.attach(context)

    /** Offers [accounts] by name and balance; the one tapped goes to [onChosen]. */
    fun chooseAccount(title: String, accounts: List<Saving>, onChosen: (Saving) -> Unit) = navContext.runWhenStarted { fragment ->
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setItems(accounts.map { "${it.name} ${formatAmount(it.amount, it.currency)}" }.toTypedArray()) { _, which -> onChosen(accounts[which]) }
            .show()
    }

    fun showMessage(title: String, message: String) = navContext.runWhenStarted { fragment ->
        AlertDialog.Builder(fragment.requireContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** The accounts saved at the bank ([primary] and the [others]) are shown to be confirmed. */
    fun openConfirmation(primary: String, others: List<String>) = navContext.runWhenStarted {
        it.findNavController().navigate(R.id.direct_debit_confirm_screen, bundleOf(PRIMARY_ACCOUNT to primary, OTHER_ACCOUNTS to ArrayList(others)))
    }

    /** Leaves the direct debit screens for the screen that opened them. */
    fun exit() = navContext.runWhenStarted { it.findNavController().popBackStack(R.id.directDebitGraphId, true) }

    companion object {
        const val PRIMARY_ACCOUNT = "primary_account"
        const val OTHER_ACCOUNTS = "other_accounts"
    }
}
