/*
 * Adapts a Kotlin function to View.OnClickListener, passing on the clicked view, which may be
 * null.
 */
package app.cardpager

import android.view.View

class FunctionClickListener(val clickAction: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        clickAction.invoke(view)
    }
}
