/*
 * Forwards each click to the given action; a null view throws.
 */
package autopay.confirm.ui

import android.view.View

class ConfirmClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) = action(view!!)
}
