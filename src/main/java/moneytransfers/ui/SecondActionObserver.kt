/*
 * Relays each observed value to the screen's manage-action handler; a value that is not a
 * ManageAction throws at the cast.
 */
package moneytransfers.ui

import androidx.lifecycle.Observer
import app.enums.switchmap.ManageAction
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class SecondActionObserver<T>(val screen: MoneyTransfersScreen) : Observer<T> {

    override fun onChanged(item: T) {
        MoneyTransfersScreen.handleManageAction(screen, item as ManageAction)
    }
}
