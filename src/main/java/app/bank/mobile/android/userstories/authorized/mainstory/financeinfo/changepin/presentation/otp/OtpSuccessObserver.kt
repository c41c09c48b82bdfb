package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp

import android.widget.Toast
import androidx.navigation.NavController
import app.config.StringResources

/** The new PIN is set: says so and leaves the PIN change. */
class OtpSuccessObserver(private val router: OtpRouterImpl) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        router.actions.runWhenStarted {
            Toast.makeText(it.requireContext(), (router.strings as StringResources).pinChangedMessage, Toast.LENGTH_LONG).show()
        }
        OtpBackAction(navigation)
    }
}
