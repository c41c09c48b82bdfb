package app.unauth.navigation

import android.view.View

/**
 * Wraps a function as a [View.OnClickListener]
 */
internal class ViewClickListener(private val handler: (View) -> Unit) : View.OnClickListener {

    /**
     * Passes the clicked view straight to the wrapped handler on every click.
     */
    override fun onClick(v: View) = handler(v)
}
