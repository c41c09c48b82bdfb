/*
 * Passes each text change to the screen's view model as the amount.
 */
package vendor.payment.step.presentation

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

internal class InputTextHandler(private val screen: VendorPaymentStepScreen) : (CharSequence?) -> Unit {
    override fun invoke(s: CharSequence?) {
        // A null text arrives as the string "null", because toString on null returns that.
        screen.viewModel().setAmount(s.toString())
    }
}
