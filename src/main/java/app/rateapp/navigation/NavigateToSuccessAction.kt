/*
 * Navigation action that opens the transfer success screen with the ClaimModel under KEY_DATA. It
 * pops the feedback screen inclusively, so back skips that screen.
 */
package app.rateapp.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.claim.model.ClaimModel
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

class NavigateToSuccessAction(private val successModel: ClaimModel) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        // bundleOf accepts only types a Bundle can hold, such as Parcelable or Serializable, and
        // throws otherwise.
        val args = bundleOf("KEY_DATA" to successModel)
        val options = NavOptions.Builder().setPopUpTo(R.id.rate_app_feedback_screen, true)
        ViewUtils.navigate(
            navController,
            R.id.transfer_success_screen,
            args,
            options
        )
    }
}
