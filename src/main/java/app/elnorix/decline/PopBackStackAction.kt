/*
 * Stateless step that pops the top destination off the NavController back stack.
 */
package app.elnorix.decline

import androidx.navigation.NavController

object PopBackStackAction : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
