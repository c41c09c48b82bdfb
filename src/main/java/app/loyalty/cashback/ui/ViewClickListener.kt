/*
 * Adapts a (View) -> Unit function to View.OnClickListener, passing the clicked view through.
 */
package app.loyalty.cashback.ui

import android.view.View

class ViewClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.invoke(v)
    }
}
