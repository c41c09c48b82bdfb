/*
 * Callback that dismisses the screen's current dialog, if one exists, once its argument has passed
 * a number check.
 */
package moneytransfers.ui

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class DismissDialogLambda(val screen: MoneyTransfersScreen) : Function1<Any?, Unit> {

    /**
     * A null or non-numeric argument throws at the cast, so the dialog stays open; the number
     * itself is discarded.
     */
    override fun invoke(view: Any?) {
        (view as Number).toInt()
        MoneyTransfersScreen.currentDialog(screen)?.dismiss()
    }
}
