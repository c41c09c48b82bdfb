/*
 * Click action that empties the given input; the clicked view passed in is ignored.
 */
package app.addressselect.view

import android.view.View
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

class ClearInputAction(
    private val input: PaymentsInputView
) : (View) -> Unit {

    override fun invoke(view: View) {
        input.text = ""
    }

}
