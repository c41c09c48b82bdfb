/*
 * Callback that dismisses the screen's current dialog and ignores its argument; nothing happens
 * when no dialog is showing.
 */
package moneytransfers.ui

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class DismissDialogOnViewLambda(val screen: MoneyTransfersScreen) : Function1<Any?, Unit> {

    override fun invoke(view: Any?) {
        MoneyTransfersScreen.currentDialog(screen)?.dismiss()
    }
}
