package app.navigation.actions

import androidx.navigation.NavController

/**
 * Pops only the top destination, exactly like PopBackStackAction.
 */
object PopBackStackToHomeAction: (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
