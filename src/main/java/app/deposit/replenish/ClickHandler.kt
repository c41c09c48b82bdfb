/*
 * Adapts a lambda to View.OnClickListener, passing each clicked view, possibly null.
 */
package app.deposit.replenish

import android.view.View

class ClickHandler(
    private val action: (View?) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {

        action(view)
    }
}
