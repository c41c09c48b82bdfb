/*
 * Wraps a `(View) -> Unit` function as a View.OnClickListener and forwards every click to it.
 */
package app.ui.segment

import android.view.View

class ClickAdapter(private val action: (View) -> Unit) : View.OnClickListener {
    final override fun onClick(view: View) {
        action(view)
    }
}
