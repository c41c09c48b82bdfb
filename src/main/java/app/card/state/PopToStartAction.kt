package app.card.state

import androidx.navigation.NavController

/**
 * After the card's status has changed: back to the start of the tab, whose product list shows
 * the card anew.
 */
object PopToStartAction : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack(navController.graph.startDestination, false)
    }
}
