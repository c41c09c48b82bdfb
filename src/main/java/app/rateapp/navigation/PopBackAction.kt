/*
 * Stateless singleton action that pops the current destination off the given controller.
 */
package app.rateapp.navigation

import androidx.navigation.NavController

object PopBackAction : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
