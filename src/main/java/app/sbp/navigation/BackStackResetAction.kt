/*
 * Navigation action that pops the current top entry off the NavController's back stack.
 */
package app.sbp.navigation

import androidx.navigation.NavController

internal object BackStackResetAction : Function1<NavController, Unit> {
    override operator fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
