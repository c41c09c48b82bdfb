/*
 * Chooses where the auth flow starts, based on the stored authorization flag;
 * UnAuthViewModel.showAuthScreen hands it to InfoPopup.showScreen.
 */
package app.unauth.navigation

import androidx.navigation.NavController
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.shared.passcode.PassCodeScreen

/**
 * Opens the passcode screen for an authorized user, else the auth flow
 */
internal class AuthNavigationHandler(private val router: UnAuthRouterImpl) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        // Authorized users land on the auth screen with login arguments for the passcode; everyone
        // else enters the auth navigation graph.
        if (router.settings.isAuthorized) {
            navController.navigate(
                R.id.auth_screen,
                PassCodeScreen.createLoginArgs()
            )
        } else {
            navController.navigate(R.id.authNavigationGraphId)
        }
    }
}
