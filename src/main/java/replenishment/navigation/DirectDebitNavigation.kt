/*
 * Navigation command that, once invoked with a NavController, opens the direct debit creation
 * screen for one product.
 */
package replenishment.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import common.navigation.graph.navigateToNestedGraph
import directdebit.params.DirectDebitParams
import ru.teltarel.android.beta.R

class DirectDebitNavigation(val productId: String) : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {
        val directDebitParams = DirectDebitParams(
            productId
        )
        // The product id travels wrapped in DirectDebitParams under open_params_direct_debit; the
        // destination has to read that exact key.
        val bundle = bundleOf("open_params_direct_debit" to directDebitParams)
        // Opens the direct debit creation screen inside its nested graph
        navigation.navigateToNestedGraph(
            R.id.main_graph,
            R.id.directDebitGraphId,
            R.id.direct_debit_create_screen,
            bundle
        )
    }
}
