/*
 * Runnable that shows the screen's progress view when run; nothing happens if the screen returns
 * no progress view.
 */
package vendor.payment.step.presentation

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

class ScreenProgressRunnable(private val screen: VendorPaymentStepScreen) : Runnable {
    override fun run() {
        screen.getProgressView()?.show()
    }
}
