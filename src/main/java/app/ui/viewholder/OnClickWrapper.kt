/*
 * Wraps a (View) -> Unit function as a click listener and forwards every click to it.
 */
package app.ui.viewholder

import android.view.View

class OnClickWrapper(
    private val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) = callback(view)
}
