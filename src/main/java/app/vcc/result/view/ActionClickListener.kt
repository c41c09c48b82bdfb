/*
 * Forwards each click on a view to the supplied callback function.
 */
package app.vcc.result.view

import android.view.View

class ActionClickListener(
    val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.invoke(v)
    }
}
