package deposit.presentation.binding

import androidx.navigation.NavController as i_2

/**
 * Function object calling popBackStack() on the navigation argument, usable wherever (i_2) -> Unit is
 * expected.
 */
object NavGraphInitializer : (i_2) -> Unit {
    override fun invoke(navigation: i_2) {
        navigation.popBackStack()
    }
}
