/*
 * Adapts a (View) -> Unit function into a View.OnClickListener that forwards each click.
 */
package app.transfers.accounts

import android.view.View

class FailedScreenClickListener(
    val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        action(view)
    }

}
