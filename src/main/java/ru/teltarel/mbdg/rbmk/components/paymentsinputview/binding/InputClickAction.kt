/*
 * Turns any click, including one with a null view, into performClick on the whole input view, so
 * the view's own click handling runs.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.view.View
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

internal class InputClickAction(val paymentsInputView: PaymentsInputView): (View?) -> Unit {
    override fun invoke(view: View?) {
        paymentsInputView.performClick()
    }
}
