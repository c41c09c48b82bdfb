/*
 * Hands each paged list of ActionItem from the observed LiveData to the history binder's
 * submitList. A null list is passed through unchanged.
 */
package deposit.info.presentation.listeners

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class DataObserver<T>(private val screen: DepositInfoScreen) : Observer<T> {
    override fun onChanged(p1: T) {
        DepositInfoScreen.getHistoryBinder(screen).submitList(p1 as androidx.paging.PagedList<app.history.paging.item.ActionItem>?)
    }
}
