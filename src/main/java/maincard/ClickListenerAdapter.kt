/*
 * Adapts a plain (View) -> Unit function, such as the click handlers here, to
 * View.OnClickListener.
 */
package maincard

import android.view.View

internal class ClickListenerAdapter(private val clickAction: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        clickAction(view)
    }
}
