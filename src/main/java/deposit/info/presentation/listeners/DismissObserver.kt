/*
 * Each emitted flag triggers the view model's retry first, and only then is marked read. A null
 * value throws after retry has already run.
 */
package deposit.info.presentation.listeners

import androidx.lifecycle.Observer
import app.presentation.NotificationReadFlag
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class DismissObserver<T>(private val screen: DepositInfoScreen) : Observer<T> {
    override fun onChanged(p1: T) {
        screen.model.retry()
        (p1 as NotificationReadFlag<*>?)!!.isRead = true
    }
}
