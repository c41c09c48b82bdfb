/*
 * Navigation action that opens the feedback screen with the event id. It first pops the additional
 * dialog inclusively, so back does not return to that dialog.
 */
package app.rateapp.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

class NavigateToFeedbackAction(private val eventId: String) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        val args = bundleOf("event_id_arg" to eventId)
        val options = NavOptions.Builder().setPopUpTo(R.id.rate_app_additional_dialog, true)
        ViewUtils.navigate(navController, R.id.rate_app_feedback_screen, args, options)
    }
}
