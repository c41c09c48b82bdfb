/*
 * Relays each observed value to the screen's static action handler, treating it as a
 * TransferAction.
 */
package moneytransfers.ui

import androidx.lifecycle.Observer
import app.enums.switchmap.TransferAction
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class ActionObserver<T>(val screen: MoneyTransfersScreen) : Observer<T> {

    override fun onChanged(item: T) {
        // A value of any other type, null included, fails this cast and throws.
        MoneyTransfersScreen.handleAction(screen, item as TransferAction)
    }
}
