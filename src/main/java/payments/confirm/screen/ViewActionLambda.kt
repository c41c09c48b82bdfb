/*
 * Click callback for ViewClickListener that calls viewModel.onPayClick(), ignoring which view was
 * passed.
 */
package payments.confirm.screen

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.confirm.presentation.PaymentsByConfirmScreen

class ViewActionLambda(private val screen: PaymentsByConfirmScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.viewModel.onPayClick()
    }
}
