package app.ui.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

/** Opens the destination with its arguments. */
fun NavController.navigateTo(destinationId: Int, args: Bundle? = null, navOptions: NavOptions? = null) =
    navigate(destinationId, args, navOptions)

/**
 * Opens [destinationId] inside the graph [nestedGraphId] that [graphId] holds: the nested graph
 * is entered at that destination.
 */
fun NavController.navigateToGraph(
    graphId: Int,
    nestedGraphId: Int,
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) {
    // A tab whose graph does not hold [graphId] holds the nested graph itself.
    val root = if (graph.id == graphId) graph else graph.findNode(graphId) as? NavGraph ?: graph
    val nested = root.findNode(nestedGraphId) as NavGraph
    val start = nested.startDestination
    nested.startDestination = destinationId
    navigate(nestedGraphId, args, navOptions)
    // The graph's own start comes back, so that opening the graph later starts where it should.
    nested.startDestination = start
}
