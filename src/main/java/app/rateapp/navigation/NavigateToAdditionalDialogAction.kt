/*
 * Navigation action that opens the additional rate-app dialog in its negative-response variant. It
 * passes the event id and removes the original rate dialog from the back stack.
 */
package app.rateapp.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

class NavigateToAdditionalDialogAction(private val eventId: String) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        // This is always false here, while NavigateToRateDialogAction opens the same destination
        // with true.
        val isPositiveResponse = false
        val args = bundleOf(
            "is_positive_response_arg" to isPositiveResponse,
            "event_id_arg" to eventId
        )
        // The pop-up-to is inclusive, so rate_app_dialog itself is also removed and back from the
        // new dialog skips it.
        val options = NavOptions.Builder().setPopUpTo(R.id.rate_app_dialog, true)
        ViewUtils.navigate(navController, R.id.rate_app_additional_dialog, args, options)
    }
}
