/*
 * Passes each focus change to the InputView's focusListener, read at call time, dropping the view;
 * nothing happens while that listener is null.
 */
package inputview.internal

import android.view.View
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

internal class FocusChangeHandler(private val inputView: InputView) : (View, Boolean) -> Unit {

    override fun invoke(view: View, hasFocus: Boolean) {
        inputView.focusListener?.invoke(hasFocus)
    }
}
