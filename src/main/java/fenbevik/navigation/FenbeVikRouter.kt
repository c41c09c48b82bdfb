/*
 * Turns transfer-flow outcomes into navigation. Each public method wraps its navigation in a block
 * handed to navContext.runWhenStarted, whose block receives a Fragment to find the NavController
 * from; attach gives navContext its fragment. The failure and limit screens open with options that
 * clear the back stack down to the operations screen. Confirmation moves forward, and close pops
 * one step back.
 */
package fenbevik.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import app.fragment.FragmentAware
import androidx.navigation.fragment.findNavController
import app.fenbevik.common.domain.model.FenbeVikModel as RequisitePayConfirmData
import app.template.request.TemplateDataPaymentModel as Commission
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class FenbeVikRouter(
    private val navContext: ScreenNavigationContext<Fragment>
) : RouterMarker, FragmentAware<Fragment> {

    /**
     * Passes the fragment straight to navContext; the router keeps no fragment of its own.
     */
    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    /**
     * A null message is still stored, as a null entry under message_key.
     */
    fun showMessage(message: String?) {
        val args = bundleOf("message_key" to message)
        navContext.runWhenStarted {
            // Pop up to operations_screen non-inclusively: every destination above it is removed
            // and it stays, so Back from the failed screen lands on the operations screen. The
            // trailing null means no navigator extras.
            it.findNavController().navigate(
                R.id.failed_screen,
                args,
                NavOptions.Builder().setPopUpTo(R.id.operations_screen, false).build(),
                null
            )
        }
    }

    fun showConfirm(dataModel: RequisitePayConfirmData, template: Commission?, eventId: String?) {
        navContext.runWhenStarted {
            // The template and event id may be null and are then stored as null entries next to
            // the payment data.
            val args = bundleOf(
                "data_params_key" to dataModel,
                "template_key" to template,
                "event_id" to eventId
            )
            it.findNavController().navigateTo(R.id.requisite_pay_confirm, args)
        }
    }

    fun showLimitError(title: String) {
        navContext.runWhenStarted {
            val args = bundleOf("title" to title)
            // Same back-stack rule as showMessage: the limit screen replaces everything above
            // operations_screen.
            it.findNavController().navigate(
                R.id.limit_error_screen,
                args,
                NavOptions.Builder().setPopUpTo(R.id.operations_screen, false).build(),
                null
            )
        }
    }

    /** Leaves the transfer's form. */
    fun close() = navContext.runWhenStarted { PopBackStackAction(it.findNavController()) }
}
