/*
 * Wraps the screen as a no-argument function that forwards each call to viewModel.onConfirm().
 */
package payments.confirm.screen

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.confirm.presentation.PaymentsByConfirmScreen

class ConfirmCallback(private val screen: PaymentsByConfirmScreen) : () -> Unit {
    override fun invoke() {
        screen.viewModel.onConfirm()
    }
}
