/*
 * Navigation action that pops the top back stack entry and ignores the Boolean result of
 * popBackStack.
 */
package app.sbp.navigation

import androidx.navigation.NavController

internal object NavigateUpAction : Function1<NavController, Unit> {
    override operator fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
