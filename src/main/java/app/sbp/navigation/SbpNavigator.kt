/*
 * Turns SBP navigation requests into NavController actions and sends them as events through a
 * ScreenNavigationContext. attach hands the owning Fragment to that context. Each navigate method
 * wraps its arguments in an action object and passes it to ViewUtils.sendEvent.
 */
package app.sbp.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import app.ui.util.ViewUtils
import l.b.c.a.A.a.g.j.c.model.ConfirmModel
import app.claim.model.ClaimModel as TransferSuccessModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class SbpNavigator(
    private val navContext: ScreenNavigationContext<Fragment>
) : SbpNavigationHandler, FragmentAware<LifecycleOwner> {

    override fun attach(context: LifecycleOwner) {
        // The cast throws ClassCastException for any LifecycleOwner that is not a Fragment.
        navContext.attach(context as Fragment)
    }

    fun navigateToConfirm(model: ConfirmModel, startTimeNs: Long, eventId: String) {
        ViewUtils.sendEvent(
            navContext,
            NavigateToConfirmAction(model, startTimeNs, eventId)
        )
    }

    fun navigateToFailed() {
        // NavigateToFailedAction is a singleton object, so no per-call action instance is built
        // here, unlike the confirm and success actions.
        ViewUtils.sendEvent(navContext, NavigateToFailedAction)
    }

    fun navigateToTransferSuccess(transferData: TransferSuccessModel) {
        ViewUtils.sendEvent(
            navContext,
            NavigateToTransferSuccessAction(transferData)
        )
    }
}
