/*
 * Wraps a Kotlin function as View.OnClickListener, passing each clicked view straight through.
 */
package app.ui.search

import android.view.View

class ClickListenerAdapter(private val clickAction: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        return clickAction(view)
    }
}
