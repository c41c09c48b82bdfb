/*
 * Wraps a Kotlin function as View.OnFocusChangeListener, passing the view and new focus state
 * straight through.
 */
package app.ui.search

import android.view.View

class FocusListenerAdapter(private val focusAction: (View, Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        return focusAction(view, hasFocus)
    }
}
