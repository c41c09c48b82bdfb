/*
 * Navigation action that opens the additional rate-app dialog in its positive-response variant,
 * carrying the event id and removing the rate dialog from the back stack.
 */
package app.rateapp.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

class NavigateToRateDialogAction(private val eventId: String) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        // The dialog reads true here through setup, so rejecting it later submits a
        // positive-response flag in onRejectPressed.
        val isPositiveResponse = true
        val args = bundleOf(
            "is_positive_response_arg" to isPositiveResponse,
            "event_id_arg" to eventId
        )
        val options = NavOptions.Builder().setPopUpTo(R.id.rate_app_dialog, true)
        ViewUtils.navigate(navController, R.id.rate_app_additional_dialog, args, options)
    }
}
