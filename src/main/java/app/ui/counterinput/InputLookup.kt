/*
 * Returns the inputViewId EditText of the given CounterInputView on each call, typed nullable when
 * absent.
 */
package app.ui.counterinput

import android.widget.EditText
import app.R
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

class InputLookup(val view: CounterInputView) : () -> EditText? {
    override fun invoke() = view.findViewById<EditText>(R.id.inputViewId)
}
