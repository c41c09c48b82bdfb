/*
 * Tells the screen's presenter whenever a dialog it is attached to is dismissed.
 */
package moneytransfers.ui

import android.content.DialogInterface
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class DialogDismissListener(val screen: MoneyTransfersScreen) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // The dialog argument is ignored, so a null dialog still reaches onDismissed.
        MoneyTransfersScreen.presenter(screen).onDismissed()
    }
}
