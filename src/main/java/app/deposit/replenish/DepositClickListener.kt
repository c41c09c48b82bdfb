/*
 * Adapts a plain (View) -> Unit function to View.OnClickListener and forwards each clicked view to
 * it.
 */
package app.deposit.replenish

import android.view.View

class DepositClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
