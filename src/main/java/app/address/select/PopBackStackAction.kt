/*
 * Navigation callback that pops the NavController back stack.
 */
package app.address.select

import androidx.navigation.NavController

object PopBackStackAction : Function1<NavController, Unit> {
    override fun invoke(navigator: NavController) {
        navigator.popBackStack()
    }
}
