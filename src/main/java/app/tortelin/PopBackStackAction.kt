/*
 * Navigation step that removes the current destination from the controller's back stack.
 */
package app.tortelin

import androidx.navigation.NavController

object PopBackStackAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
