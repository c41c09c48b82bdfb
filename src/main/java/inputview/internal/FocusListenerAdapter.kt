/*
 * Adapts a (View, Boolean) -> Unit function, such as FocusChangeHandler, to
 * View.OnFocusChangeListener.
 */
package inputview.internal

import android.view.View

internal class FocusListenerAdapter(
        private val focusCallback: (View, Boolean) -> Unit
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, focused: Boolean) {
        focusCallback(view, focused)
    }
}
