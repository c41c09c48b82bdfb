package app.feature.common.ui.navigation.extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Opens the destination (or graph) [id] with [args]. */
fun NavController.navigateTo(id: Int, args: Bundle? = null, options: NavOptions? = null) = navigate(id, args, options)

/**
 * Opens [destination] of [nestedGraph] inside [graph]: the outer graphs are entered first, so the
 * back stack holds them as the user would have come.
 */
fun NavController.navigateNested(graph: Int, nestedGraph: Int, destination: Int, args: Bundle?, options: NavOptions?) {
    if (currentDestination?.parent?.id != graph && this.graph.id != graph) navigate(graph)
    if (currentDestination?.parent?.id != nestedGraph) navigate(nestedGraph)
    navigate(destination, args, options)
}
