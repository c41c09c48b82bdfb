/*
 * Copies each load state emitted by the observed LiveData onto the screen's history binder. Null
 * passes through; any other type throws.
 */
package deposit.info.presentation.listeners

import androidx.lifecycle.Observer
import app.history.domain.LoadState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class ActionObserver<T>(private val screen: DepositInfoScreen) : Observer<T> {
    override fun onChanged(p1: T) {
        DepositInfoScreen.getHistoryBinder(screen).loadState = p1 as LoadState?
    }
}
