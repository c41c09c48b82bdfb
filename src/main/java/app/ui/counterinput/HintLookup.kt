/*
 * Returns the hintViewId TextView of the given CounterInputView on each call, typed nullable when
 * absent.
 */
package app.ui.counterinput

import android.widget.TextView
import app.R
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

class HintLookup(val view: CounterInputView) : () -> TextView? {
    override fun invoke() = view.findViewById<TextView>(R.id.hintViewId)
}
