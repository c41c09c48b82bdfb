/*
 * Navigation action that opens the replenishment direct debit screen within betweenMyAccountsGraph
 * under operations_graph, passing the target finance number and an optional amount.
 */
package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.navigation.navigateToGraph
import ru.teltarel.android.beta.R

class ReplenishmentDirectDebitNavigation(
    private val targetFinanceNumber: String,
    private val preAmount: String?
) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        // preAmount may be null and is then bundled as a null string under PRE_AMOUNT_KEY.
        val args = bundleOf(
            Pair(TARGET_FINANCE_NUMBER_KEY, targetFinanceNumber),
            Pair(PRE_AMOUNT_KEY, preAmount)
        )
        // Only the enter and pop-exit animations are set; exit and pop-enter keep their defaults.
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.animation_easy_in)
            .setPopExitAnim(R.anim.animation_easy_out).build()
        navigation.navigateToGraph(
            R.id.operations_graph,
            R.id.betweenMyAccountsGraph,
            R.id.replenishment_direct_debit_screen,
            args,
            navOptions,
        )
    }

    companion object {
        const val TARGET_FINANCE_NUMBER_KEY = "target_finance_number_key"
        const val PRE_AMOUNT_KEY = "pre_amount_key"
    }
}
