/*
 * Renders each CreditInfoState from the observed LiveData through the screen's static
 * renderScreen. A null or differently typed value throws at the cast.
 */
package deposit.info.presentation.listeners

import androidx.lifecycle.Observer
import app.finance.navigation.state.CreditInfoState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class StateObserver<T>(private val screen: DepositInfoScreen) : Observer<T> {
    override fun onChanged(p1: T) {
        DepositInfoScreen.renderScreen(screen, p1 as CreditInfoState)
    }
}
