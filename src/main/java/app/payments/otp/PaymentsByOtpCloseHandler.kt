/*
 * Close callback that ignores its Int argument, navigates back through the screen's model, then
 * dismisses any open info dialog.
 */
package app.payments.otp

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.otp.PaymentsByOtpScreen

class PaymentsByOtpCloseHandler(private val screen: PaymentsByOtpScreen): (Int) -> Unit {
    override fun invoke(value: Int) {
        screen.model.goBack()
        screen.infoDialog?.dismiss()
    }

}
