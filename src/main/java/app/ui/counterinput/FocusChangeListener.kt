/*
 * Adapts a plain (View, Boolean) function, such as FocusChangeAction, into Android's
 * View.OnFocusChangeListener.
 */
package app.ui.counterinput

import android.view.View

class FocusChangeListener(private val handler: (View, Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = handler(view, hasFocus)
}
