/*
 * Finds the input view's right-side ImageView by its view id on each call, and returns null when
 * the layout has no such child.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

internal class RightViewGetter(private val paymentsInputView: PaymentsInputView): () -> ImageView? {
    override fun invoke(): ImageView? =
        paymentsInputView.findViewById(ViewIds.rightViewId)
}
