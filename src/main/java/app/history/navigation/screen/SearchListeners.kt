package app.history.navigation.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import app.history.domain.LoadState
import app.history.navigation.OpenDatePickerAction
import app.history.navigation.PopBackStackAction
import app.history.paging.item.ActionItem
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.search.presentation.view.HistorySearchScreen

/** Runs [action] on a click. */
class ClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}

/** The toolbar's back button: leaves the search. */
class BackClickListener(private val screen: HistorySearchScreen) : () -> Unit {
    override fun invoke() = PopBackStackAction(screen.findNavController())
}

/** The search field's calendar: opens the period's date picker. */
class CalendarClickListener(private val screen: HistorySearchScreen) : () -> Unit {
    override fun invoke() = OpenDatePickerAction(screen.findNavController())
}

/** The period's header: drops the period. */
class OnDateClickAction(private val screen: HistorySearchScreen) : () -> Unit {
    override fun invoke() = screen.model.clearPeriod()
}

/** "Снять фильтры": drops the text and the period, then empties the field, whose search then has neither. */
class ClearFiltersAction(private val screen: HistorySearchScreen) : () -> Unit {
    override fun invoke() {
        screen.model.clearFilters()
        screen.holder.searchField.clearText()
    }
}

/** Searches for the text as it is typed. */
class SearchTextChangedListener(private val screen: HistorySearchScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.search(text?.toString())
}

/** Opens a found operation's details. */
class ItemClickAction(private val screen: HistorySearchScreen) : (String) -> Unit {
    override fun invoke(uid: String) = screen.model.openDetails(uid)
}

/** The bank's push that the history changed: loads the found operations anew. */
class HistoryUpdateReceiver(private val screen: HistorySearchScreen) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = screen.model.refresh()
}

/** Starts the preloader's animation once it is shown. */
class PreloaderRunnable(private val screen: HistorySearchScreen) : Runnable {
    override fun run() = screen.holder.preloader.show()
}

class ViewStateObserver(private val screen: HistorySearchScreen) : Observer<ViewState> {
    override fun onChanged(t: ViewState) = screen.applyState(t)
}

/** Shows each new list of found operations. */
class HintObserver(private val screen: HistorySearchScreen) : Observer<PagedList<ActionItem>> {
    override fun onChanged(t: PagedList<ActionItem>) = screen.historyBinder.submitList(t)
}

/** Shows the loading row below the list while a page loads. */
class EventObserver(private val screen: HistorySearchScreen) : Observer<LoadState> {
    override fun onChanged(t: LoadState) {
        screen.historyBinder.loadState = t
    }
}
