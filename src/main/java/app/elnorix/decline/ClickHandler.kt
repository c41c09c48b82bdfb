/*
 * Adapts a plain function to a click listener and forwards the clicked view to it.
 */
package app.elnorix.decline

import android.view.View

class ClickHandler(
    private val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        action(view)
    }
}
