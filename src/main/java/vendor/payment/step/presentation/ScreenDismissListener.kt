/*
 * When the dialog is dismissed, hides the screen's overlay if one exists. It then notifies the
 * screen's dismiss listener.
 */
package vendor.payment.step.presentation

import android.content.DialogInterface
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

internal class ScreenDismissListener(
    private val screen: VendorPaymentStepScreen
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        screen.overlay?.hide()
        screen.dismissListener.onScreenDismissed()
    }
}
