/*
 * Navigation action that pops the top destination off the given NavController's stack.
 */
package fenbevik.navigation

import androidx.navigation.NavController

object PopBackStackAction : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
