/*
 * Provides a reusable function object that pops the top destination off a NavController.
 */
package app.about

import androidx.navigation.NavController

object PopBackAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
