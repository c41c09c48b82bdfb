package deposit.presentation.binding

import androidx.navigation.NavController

/**
 * Function object calling popBackStack() on the navigation argument, usable wherever (NavController) -> Unit is
 * expected.
 */
object PopBackStackAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
