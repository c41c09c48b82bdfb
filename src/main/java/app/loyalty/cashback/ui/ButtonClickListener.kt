/*
 * Forwards each click on a view to the supplied function, passing the clicked view unchanged.
 */
package app.loyalty.cashback.ui

import android.view.View

class ButtonClickListener(val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.invoke(view)
    }
}
