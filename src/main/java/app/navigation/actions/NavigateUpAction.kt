/*
 * Navigates up from the current destination via the given NavController.
 */
package app.navigation.actions

import androidx.navigation.NavController

object NavigateUpAction: (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.navigateUp()
    }
}
