/*
 * Stateless navigation step that pops the top destination off the back stack.
 */
package app.elnorix.cardstate

import androidx.navigation.NavController

object PopBackStackAction : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
