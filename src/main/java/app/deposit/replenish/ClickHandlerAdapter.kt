/*
 * Wraps a lambda as a click listener and calls it with the clicked view.
 */
package app.deposit.replenish

import android.view.View

class ClickHandlerAdapter(

    private val action: (View?) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {

        action(view)
    }
}
