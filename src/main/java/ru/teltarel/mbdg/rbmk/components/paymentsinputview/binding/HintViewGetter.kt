/*
 * Finds the input view's hint TextView by its view id on each call, and returns null when the
 * layout has no such child.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

internal class HintViewGetter(private val paymentsInputView: PaymentsInputView): () -> TextView? {
    override fun invoke(): TextView? =
        paymentsInputView.findViewById(ViewIds.hintViewId)
}
