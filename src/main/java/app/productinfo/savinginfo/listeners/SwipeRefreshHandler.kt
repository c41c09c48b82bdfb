/*
 * Reacts to a swipe-to-refresh gesture by calling the saving model's refresh, while the retry and
 * refresh request handlers post a null event instead.
 */
package app.productinfo.savinginfo.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class SwipeRefreshHandler(private val screen: SavingInfoScreen) : SwipeRefreshLayout.OnRefreshListener {
	override fun onRefresh() {
		screen.model.refresh()
	}
}
