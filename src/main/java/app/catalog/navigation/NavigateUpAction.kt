/*
 * Pops the top destination off the back stack, like a plain back step.
 */
package app.catalog.navigation

import androidx.navigation.NavController

internal object NavigateUpAction : (NavController) -> Unit {
    override fun invoke(navigationController: NavController) {
        navigationController.popBackStack()
    }
}
