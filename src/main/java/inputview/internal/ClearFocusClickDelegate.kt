/*
 * Clears focus on the InputView's inputView member first, then hands the clicked view to the
 * optional callback, if one is set.
 */
package inputview.internal

import android.view.View
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

internal class ClearFocusClickDelegate(
        private val inputView: InputView,
        private val callback: ((View) -> Unit)?
) : (View) -> Unit {

    override fun invoke(view: View) {
        inputView.inputView.clearFocus()
        callback?.invoke(view)
    }
}
