package app.melroto

import android.view.View

/**
 * Click listener that forwards clicks to a callback.
 */
class CallbackClickListener(
    private val callback: (View) -> Unit
) : View.OnClickListener {

    /**
     * Passes the framework's clicked view straight through and keeps no state between clicks.
     */
    override fun onClick(view: View) = callback(view)
}
