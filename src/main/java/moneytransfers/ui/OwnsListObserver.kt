/*
 * On each new list of action button items, rebuilds the screen's owns binding and reattaches the
 * screen's owns adapter to the owns slider.
 */
package moneytransfers.ui

import androidx.lifecycle.Observer
import app.ui.actionbutton.ActionButtonBinder
import app.ui.actionbutton.ActionButtonItem
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class OwnsListObserver<T>(
    val views: MoneyTransfersViews,
    val screen: MoneyTransfersScreen
) : Observer<T> {

    override fun onChanged(items: T) {
        // Only the outer List cast is checked, so a non-list value throws here, while a wrong
        // element type fails later.
        @Suppress("UNCHECKED_CAST")
        MoneyTransfersScreen.bindOwns(screen, ActionButtonBinder(items as List<ActionButtonItem>))
        // The adapter is read only after bindOwns has run on the new list.
        views.owns.innerAdapter = MoneyTransfersScreen.ownsAdapter(screen)
    }
}
