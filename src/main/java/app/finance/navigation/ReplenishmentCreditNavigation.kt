/*
 * Navigation action that opens the replenishment credit screen inside replenishmentCreditGraphId
 * nested in the main graph, carrying the schedule params.
 */
package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import replenishment.credit.ui.ScheduleParams
import app.ui.navigation.navigateToGraph
import ru.teltarel.android.beta.R

class ReplenishmentCreditNavigation(
    private val openParams: ScheduleParams
) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        val args = bundleOf(Pair(OPEN_PARAMS_REPLENISHMENT_CREDIT, openParams))
        navigation.navigateToGraph(
            R.id.main_graph,
            R.id.replenishmentCreditGraphId,
            R.id.replenishment_credit_screen,
            args
        )
    }

    companion object {
        /**
         * Public key under which the schedule params are bundled, so code that reads the arguments
         * can use the same constant.
         */
        const val OPEN_PARAMS_REPLENISHMENT_CREDIT = "open_params_replenishment_credit"
    }
}
