/*
 * Navigation command that opens the replenishment credit screen with the given schedule parameters
 * when invoked with a NavController.
 */
package replenishment.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import common.navigation.graph.navigateToNestedGraph
import replenishment.credit.ui.ScheduleParams
import ru.teltarel.android.beta.R

class ReplenishmentCreditNavigation(val params: ScheduleParams) : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {
        // The parameters travel under open_params_replenishment_credit, which the receiving screen
        // has to read back by that key.
        val bundle = bundleOf("open_params_replenishment_credit" to params)
        // Opens the replenishment credit screen inside its nested graph
        navigation.navigateToNestedGraph(
            R.id.main_graph,
            R.id.replenishmentCreditGraphId,
            R.id.replenishment_credit_screen,
            bundle
        )
    }
}
