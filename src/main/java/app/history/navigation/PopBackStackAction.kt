/*
 * Function object that pops the given NavController's back stack.
 */
package app.history.navigation

import androidx.navigation.NavController

object PopBackStackAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
