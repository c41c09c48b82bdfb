/*
 * Passes a dialog's dismissal on to the screen's dialog handler; the dialog argument is ignored,
 * so one listener can serve several dialogs.
 */
package payments.confirm.screen

import android.content.DialogInterface
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.confirm.presentation.PaymentsByConfirmScreen

internal class DismissListener(private val screen: PaymentsByConfirmScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        screen.dialogHandler.onDismiss()
    }
}
