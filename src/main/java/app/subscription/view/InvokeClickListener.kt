/*
 * Adapts a view-taking function into a click listener, forwarding the clicked view.
 */
package app.subscription.view

import android.view.View

class InvokeClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
