package velrotra.navigation

import androidx.navigation.NavController as i_2

/**
 * Stateless singleton, so one instance serves every goBack call.
 */
internal object PopBackStackAction: (i_2) -> Unit {
    override fun invoke(navController: i_2) {
        navController.popBackStack()
    }
}
