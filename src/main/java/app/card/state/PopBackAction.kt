package app.card.state

import androidx.navigation.NavController

/** Leaves the card status screen for the one it came from. */
object PopBackAction : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
