/*
 * Hands each new paged list of history action items to the screen's history binder, which is
 * fetched again through the screen's static accessor on every change.
 */
package app.productinfo.savinginfo.listeners

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.history.paging.item.ActionItem
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen

class ListObserver(private val screen: SavingInfoScreen) : Observer<PagedList<ActionItem>> {
	override fun onChanged(list: PagedList<ActionItem>) {
		SavingInfoScreen.getHistoryBinder(screen).submitList(list)
	}
}
