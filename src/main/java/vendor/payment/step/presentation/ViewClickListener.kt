/*
 * Adapts a Kotlin function to View.OnClickListener, passing each clicked view straight to the
 * handler.
 */
package vendor.payment.step.presentation

import android.view.View

class ViewClickListener(private val handler: (v: View) -> Unit) :
    View.OnClickListener {
    override fun onClick(it: View) {
        handler(it)
    }

}
