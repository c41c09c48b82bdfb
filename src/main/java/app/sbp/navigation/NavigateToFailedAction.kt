/*
 * Opens failed_screen after popping sbp_graph and every entry above it, so back from the failure
 * screen does not return to sbp_graph's destinations.
 */
package app.sbp.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R

internal object NavigateToFailedAction : Function1<NavController, Unit> {
    override operator fun invoke(navController: NavController) {
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.sbp_graph, true)
            .build()
        navController.navigate(R.id.failed_screen, null, options, null)
    }
}
