/*
 * Adapts a lambda to View.OnClickListener, passing each clicked view through.
 */
package app.payment.charge.model

import android.view.View

class ButtonClickListener (private val listener : (view: View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = listener(v)
}
