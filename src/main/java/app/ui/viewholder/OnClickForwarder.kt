/*
 * Adapts a (View) -> Unit function to View.OnClickListener and passes the clicked view along.
 */
package app.ui.viewholder

import android.view.View

class OnClickForwarder(
    private val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) = callback(view)
}
