package common.navigation.graph

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * Opens [destinationId] of the graph [nestedGraphId] nested in [graphId] (or in the shown graph, when it is not
 * [graphId]) with [args]: the nested graph starts at that destination.
 */
fun NavController.navigateToNestedGraph(graphId: Int, nestedGraphId: Int, destinationId: Int, args: Bundle?) {
    val root = graph.takeIf { it.id == graphId } ?: graph.findNode(graphId) as? NavGraph ?: graph
    (root.findNode(nestedGraphId) as NavGraph).startDestination = destinationId
    navigate(nestedGraphId, args)
}
