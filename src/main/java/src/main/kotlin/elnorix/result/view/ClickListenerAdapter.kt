/*
 * Adapts a Kotlin lambda to View.OnClickListener, forwarding each clicked view unchanged.
 */
package elnorix.result.view

import android.view.View

class ClickListenerAdapter(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        onClick.invoke(view)
    }
}
