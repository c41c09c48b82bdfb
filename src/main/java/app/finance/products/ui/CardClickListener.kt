/*
 * Adapts a Kotlin function to View.OnClickListener, forwarding each clicked view.
 */
package app.finance.products.ui

import android.view.View

internal class CardClickListener(val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }

}
