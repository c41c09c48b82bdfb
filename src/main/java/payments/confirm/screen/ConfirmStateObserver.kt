/*
 * Lifecycle observer that hands each emitted state to the screen's renderState.
 */
package payments.confirm.screen

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.confirm.presentation.PaymentsByConfirmScreen

internal class ConfirmStateObserver<T>(private val screen: PaymentsByConfirmScreen) : Observer<T> {
    override fun onChanged(state: T) {
        // The cast is checked at run time, so a state that is not a ComponentsAdapter throws
        // ClassCastException.
        screen.renderState(state as ComponentsAdapter)
    }
}
