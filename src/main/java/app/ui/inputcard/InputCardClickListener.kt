/*
 * Adapts a (View) -> Unit function, such as the card click handlers, to View.OnClickListener.
 */
package app.ui.inputcard

import android.view.View

class InputCardClickListener(
    private val clickHandler: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) = clickHandler.invoke(view)
}
