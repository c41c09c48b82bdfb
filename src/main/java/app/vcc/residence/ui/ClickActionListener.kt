/*
 * Adapts a function to View.OnClickListener and discards the function's return value.
 */
package app.vcc.residence.ui

import android.view.View

class ClickActionListener(
    val action: (View?) -> Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(v)
    }
}
