/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view on.
 */
package belbetia.state

import android.view.View

class ActionClickListener(private val action: (View) -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        action(view)
    }
}
