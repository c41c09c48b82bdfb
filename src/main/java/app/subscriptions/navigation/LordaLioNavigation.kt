/*
 * Opens the charges and fines screen after popping the back stack down to the subscriptions
 * screen, which stays. That screen's id is passed along as the root destination argument.
 */
package app.subscriptions.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

internal object LordaLioNavigation : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        val args = bundleOf("root_destination_id_key" to R.id.subscriptions_screen)
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.subscriptions_screen, false).build()
        navigation.navigateTo(R.id.charges_fines_screen, args, navOptions)
    }
}
