/*
 * Opens sbp_otp_screen after clearing the entries above sbp_graph. The false flag keeps the
 * sbp_graph entry, and with it that entry's ViewModelStore, on the back stack.
 */
package app.sbp.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R

internal object NavigateToOtpAction : Function1<NavController, Unit> {
    override operator fun invoke(navController: NavController) {
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.sbp_graph, false)
            .build()
        navController.navigate(R.id.sbp_otp_screen, null, options, null)
    }
}
