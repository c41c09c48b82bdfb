package app.fenbevik.common

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.claim.model.ClaimModel
import app.fragment.FragmentAware
import app.template.request.TemplateDataPaymentModel
import fenbevik.otp.flow.model.FenbeVikOtpDataModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Leaves the confirmation for the form. */
object ConfirmNavigateBack : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}

/**
 * Where the confirmation of a payment by bank details leads: back to the form ([commands]), to the
 * result, to the SMS code or to the failure. Each step waits until the screen is started.
 */
class ConfirmNavigator(val commands: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = commands.attach(context)

    fun openClaim(claim: ClaimModel) = commands.runNavigation {
        it.navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to claim), popUpToTransfers())
    }

    fun showOtp(otp: FenbeVikOtpDataModel, template: TemplateDataPaymentModel?, eventId: String?) = commands.runNavigation {
        it.navigate(R.id.requisite_pay_otp, bundleOf("otp_key_data" to otp, "template" to template, "event_id" to eventId))
    }

    /** The failure screen with [message] (none: its own text). */
    fun showMessage(message: String?) = commands.runNavigation {
        it.navigate(R.id.failed_screen, bundleOf("message_key" to message), popUpToTransfers())
    }

    private fun popUpToTransfers() = NavOptions.Builder().setPopUpTo(R.id.operations_screen, false).build()
}
