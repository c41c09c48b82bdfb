/*
 * Navigation action that opens the payments graph at the INN search. It changes that graph's start
 * destination in place, then navigates into it, passing the root destination id as an argument.
 */
package app.lordalio

import android.os.Bundle
import androidx.core.os.bundleOf
import app.config.AppFlags
import app.ui.navigation.navigateTo
import androidx.navigation.NavController as i_2
import androidx.navigation.NavDestination as n
import androidx.navigation.NavGraph as p
import ru.teltarel.android.beta.R

class NavigateToInnSearch(
    private val rootDestinationId: Int
):(i_2) -> Unit {

    override fun invoke(nav: i_2) {
        // Clears the global debug flag on every invocation, before any lookup or navigation.
        AppFlags.debugEnabled = false
        val currentGraph = nav.graph
        val dest: n = currentGraph.findNode(R.id.payments_by_graph) ?: throw IllegalArgumentException(
            "No destination for ${R.id.payments_by_graph} was found in $currentGraph")
        (dest as? p)?.run {
            startDestination = R.id.payments_by_inn_search
        }
        // The key must match the one LordaLioScreenBinder reads.
        val bundle: Bundle = bundleOf("root_destination_id_key" to rootDestinationId)
        nav.navigateTo(R.id.payments_by_graph, bundle)
    }
}
