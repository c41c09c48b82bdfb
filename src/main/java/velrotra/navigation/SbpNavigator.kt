/*
 * Wraps a ScreenNavigationContext and turns each SBP flow navigation request into a NavController
 * action handed to its runWhenStarted; attach forwards the fragment to that context.
 */
package velrotra.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.fragment.FragmentAware
import com.example.mobile.android.userstories.common.ui.navigation.util.ViewUtils
import app.navigation.runWhenStarted
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class SbpNavigator(
    val navContext: ScreenNavigationContext<Fragment>,
) : Navigable, FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    fun goBack() {
        navContext.runWhenStarted(
            action = PopBackStackAction
        )
    }

    fun openOtp(
        sessionId: String,
        phoneMask: String?
    ) {
        // phoneMask may be null and is then stored as a null value under key_phone_mask; the stack
        // is popped back to sbp_settings_screen before the OTP screen opens.
        navContext.runWhenStarted (
            action = { navigation: NavController ->
                val dataBundle = bundleOf(
                    "key_session_id" to sessionId,
                    "key_phone_mask" to phoneMask
                )
                val options = navOptions {
                    popUpTo = R.id.sbp_settings_screen
                }
                ViewUtils.navigate(
                    navController = navigation,
                    destId = R.id.favorite_otp_screen,
                    args = dataBundle,
                    navOptions = options
                )
            })
    }

    fun openFailed(isFailed: Boolean) {
        // isFailed only chooses the back stack handling: true pops back to sbp_settings_screen
        // first, false calls navigate without args or options, so the failed screen goes on top of
        // whatever is there.
        navContext.runWhenStarted { it: NavController ->
            if(isFailed) {
                val options = navOptions {
                    popUpTo = R.id.sbp_settings_screen
                }
                ViewUtils.navigate(
                    navController = it,
                    destId = R.id.failed_screen,
                    args = null,
                    navOptions = options
                )
            }
            else {
                ViewUtils.navigate(
                    navController = it,
                    destId = R.id.failed_screen
                )
            }
        }
    }
}
