/*
 * Finds the inner PrefixSuffixEditText by its view id on each call. The result is null when no
 * child has that id, and findViewById returns it already typed.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.inputview.PrefixSuffixEditText
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

internal class InputViewGetter(private val paymentsInputView: PaymentsInputView): () -> PrefixSuffixEditText? {
    override fun invoke(): PrefixSuffixEditText? =
        paymentsInputView.findViewById(ViewIds.inputViewId)
}
