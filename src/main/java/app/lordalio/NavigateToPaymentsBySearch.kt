package app.lordalio

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

/** Opens payments_by_graph at the search [searchDestinationId], as NavigateToInnSearch does for INN. */
class NavigateToPaymentsBySearch(
    private val rootDestinationId: Int,
    private val searchDestinationId: Int
) : (NavController) -> Unit {

    override fun invoke(nav: NavController) {
        val dest = nav.graph.findNode(R.id.payments_by_graph) ?: throw IllegalArgumentException(
            "No destination for ${R.id.payments_by_graph} was found in ${nav.graph}")
        (dest as? NavGraph)?.startDestination = searchDestinationId
        nav.navigateTo(R.id.payments_by_graph, bundleOf("root_destination_id_key" to rootDestinationId))
    }
}
