/*
 * Sends focus changes to the input view's focusListener with only the new focus state. The view
 * argument is dropped, and nothing happens while no listener is set.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.view.View
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

internal class FocusChangeHandler(private val paymentsInputView: PaymentsInputView): (View, Boolean) -> Unit {
    override fun invoke(view: View, hasFocus: Boolean) {
        paymentsInputView.focusListener?.invoke(hasFocus)
    }
}
