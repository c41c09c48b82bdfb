/*
 * On close, calls the view model's trackEvent with a null first argument and the screen's account
 * code.
 */
package deposit.info.presentation.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class CloseClickListener(private val screen: DepositInfoScreen) : Function0<Unit> {
    override fun invoke() {
        screen.model.trackEvent(null, screen.accountCode)
    }
}
