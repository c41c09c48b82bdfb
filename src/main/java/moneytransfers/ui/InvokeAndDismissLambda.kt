/*
 * Runs a stored action, then dismisses the screen's current dialog if one exists.
 */
package moneytransfers.ui

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class InvokeAndDismissLambda(
    val screen: MoneyTransfersScreen,
    val action: Function0<Unit>
) : Function1<Any?, Unit> {

    override fun invoke(v: Any?) {
        // If the action throws, the dismiss step is skipped and the dialog stays open.
        action.invoke()
        MoneyTransfersScreen.currentDialog(screen)?.dismiss()
    }
}
