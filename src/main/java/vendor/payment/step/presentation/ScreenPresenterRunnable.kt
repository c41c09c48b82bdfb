/*
 * Wraps the screen presenter's update call in a Runnable, so it can be passed wherever a Runnable
 * is expected.
 */
package vendor.payment.step.presentation

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

/**
 * Runnable for updating presenter.
 */
class ScreenPresenterRunnable(private val screen: VendorPaymentStepScreen) : Runnable {
    override fun run() {
        screen.presenter.update()
    }
}
