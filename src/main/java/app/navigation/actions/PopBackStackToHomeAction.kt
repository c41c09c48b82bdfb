package app.navigation.actions

import androidx.navigation.NavController

/** Leaves the current screen for the one before it. */
object PopBackStackToHomeAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
