/*
 * Pushes each new history load state into the screen's history binder, which is looked up through
 * the screen's static accessor on every change rather than held.
 */
package app.productinfo.savinginfo.listeners

import androidx.lifecycle.Observer
import app.history.domain.LoadState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class EventObserver(private val screen: SavingInfoScreen) : Observer<LoadState> {
	override fun onChanged(state: LoadState) {
		SavingInfoScreen.getHistoryBinder(screen).loadState = state
	}
}
