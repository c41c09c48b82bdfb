/*
 * Navigates to the failed screen with message as its argument, first clearing the back stack down
 * to the operations screen, which stays. As a function of NavController, it can be passed wherever
 * a navigation action is expected.
 */
package app.subscriptions.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.android.beta.R

internal class FailedScreenNavigation(private val message: String) : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {
        val args = bundleOf("message_key" to message)
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.operations_screen, false)
            .build()
        navigation.navigate(R.id.failed_screen, args, navOptions, null)
    }
}
