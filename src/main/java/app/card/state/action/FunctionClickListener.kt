/*
 * Adapts a Kotlin function to View.OnClickListener, passing the clicked view straight to the
 * handler.
 */
package app.card.state.action

import android.view.View

class FunctionClickListener(private val handler: (v: View) -> Unit): View.OnClickListener {

    override fun onClick(v: View) {
        handler(v)
    }
}
