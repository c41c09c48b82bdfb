/*
 * Stateless navigation action that pops the top destination off the back stack.
 */
package velrotra.navigation

import androidx.navigation.NavController

internal object PopBackStackAction: (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
