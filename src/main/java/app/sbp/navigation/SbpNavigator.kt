package app.sbp.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import app.navigation.NavigationUtils
import app.sbp.model.ConfirmModel
import app.transfersuccess.model.TransferSuccessModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * Navigation actions for the SBP flow, sent through a navigation context that is bound to a
 * fragment in accept.
 */
internal class SbpNavigator(
    private val navContext: ScreenNavigationContext<Fragment>
) : SbpNavigationHandler, FragmentAware<LifecycleOwner> {

    /**
     * Throws ClassCastException if the lifecycle owner is not a Fragment.
     */
    override fun attach(context: LifecycleOwner) {
        navContext.runWhenStarted(context as Fragment)
    }

    /**
     * Each call builds a new action holding the arguments as given at call time.
     */
    fun navigateToConfirm(model: ConfirmModel, startTimeNs: Long, eventId: String) {
        NavigationUtils.navigate(
            navContext,
            NavigateToConfirmAction(model, startTimeNs, eventId)
        )
    }

    fun navigateToFailed() {
        NavigationUtils.navigate(navContext, NavigateToFailedAction)
    }

    fun navigateToTransferSuccess(transferData: TransferSuccessModel) {
        NavigationUtils.navigate(
            navContext,
            NavigateToTransferSuccessAction(transferData)
        )
    }
}
