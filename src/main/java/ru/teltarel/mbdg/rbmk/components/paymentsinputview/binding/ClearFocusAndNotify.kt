/*
 * Clears focus from the input view and then passes the clicked view to the optional callback. With
 * a null callback, only the focus is cleared, and any callback runs after focus is already gone.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.view.View
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

internal class ClearFocusAndNotify(private val paymentsInputView: PaymentsInputView, private val callback: ((View) -> Unit)?):
    (View) -> Unit {
    override fun invoke(view: View) {
        paymentsInputView.inputView.clearFocus()
        callback?.invoke(view)
    }
}
