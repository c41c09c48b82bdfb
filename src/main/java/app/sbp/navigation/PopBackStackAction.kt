/*
 * Pops the top entry of the back stack and discards whether anything was actually popped.
 */
package app.sbp.navigation

import androidx.navigation.NavController

internal object PopBackStackAction : Function1<NavController, Unit> {
    override operator fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
