/*
 * Runnable that calls the screen's updateScreen when run, so a screen refresh can be passed as a
 * Runnable.
 */
package vendor.payment.step.presentation

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

class ScreenUpdateRunnable(private val screen: VendorPaymentStepScreen) : Runnable {
    override fun run() {
        screen.updateScreen()
    }
}
