/*
 * Reacts to focus changes of one CounterInputView by showing its counters and raising the soft
 * keyboard on focus, and hiding the counters when focus leaves.
 */
package app.ui.counterinput

import android.view.View
import android.view.inputmethod.InputMethodManager
import viewutil.inputMethodManager
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

class FocusChangeAction(val view: CounterInputView) : (View, Boolean) -> Unit {
    /**
     * changedView is unused, and every action targets the wrapped view; focusListener hears the
     * change before the counters toggle.
     */
    override fun invoke(changedView: View, hasFocus: Boolean) {
        view.focusListener?.invoke(hasFocus)
        if (hasFocus) {
            CounterInputView.showCountersOf(view)
            // Bring up the soft keyboard as soon as the input gains focus
            view.context.inputMethodManager().toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        } else {
            CounterInputView.hideCountersOf(view)
        }
    }
}
