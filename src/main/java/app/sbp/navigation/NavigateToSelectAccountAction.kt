/*
 * Navigation action that opens sbp_select_account_screen with no arguments, options or navigator
 * extras.
 */
package app.sbp.navigation

import androidx.navigation.NavController
import ru.teltarel.android.beta.R

internal object NavigateToSelectAccountAction : Function1<NavController, Unit> {
    override operator fun invoke(navController: NavController) {
        navController.navigate(R.id.sbp_select_account_screen, null, null, null)
    }
}
