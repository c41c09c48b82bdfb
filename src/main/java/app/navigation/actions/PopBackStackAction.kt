/*
 * Pops the top destination off the NavController's back stack once.
 */
package app.navigation.actions

import androidx.navigation.NavController

object PopBackStackAction: (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
