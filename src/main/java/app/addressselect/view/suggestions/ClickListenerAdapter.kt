/*
 * Adapts a lambda to View.OnClickListener so plain functions can serve as click handlers.
 */
package app.addressselect.view.suggestions

import android.view.View

class ClickListenerAdapter(
    private val listener: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener(v)
    }

}
