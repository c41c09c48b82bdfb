/*
 * Turns a swipe-to-refresh gesture into a call to the view model's reload and does nothing else.
 */
package deposit.info.presentation.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

class RefreshListener(private val screen: DepositInfoScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.model.reload()
    }
}
