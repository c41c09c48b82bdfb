/*
 * On swipe-to-refresh, asks the screen's model to refresh, then hides the indicator.
 */
package app.loyalty.cashback.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyScreen

class RefreshListener(private val screen: LoyaltyScreen) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        screen.model.refresh()
        // The indicator is cleared right after the call returns.
        screen.refreshLayout.isRefreshing = false
    }
}
