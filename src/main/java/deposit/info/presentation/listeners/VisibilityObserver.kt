/*
 * Shows or hides the screen's loading indicator according to each progress event's isLoading flag.
 * The cast throws if the value is not an ActionShowProgressEventArgs.
 */
package deposit.info.presentation.listeners

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.actions.ActionShowProgressEventArgs as LoadingState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class VisibilityObserver<T>(private val screen: DepositInfoScreen) : Observer<T> {
    override fun onChanged(p1: T) {
        val event = p1 as LoadingState

        // The event is marked handled before either branch runs, so the flag is set even if
        // showLoading or hideLoading throws.
        event.isHandled = true

        if (event.isLoading) {
            DepositInfoScreen.showLoading(screen)
        } else if (!event.isLoading) {
            DepositInfoScreen.hideLoading(screen)
        }

    }
}
