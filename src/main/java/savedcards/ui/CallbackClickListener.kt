/*
 * Adapts a lambda to View.OnClickListener, passing each clicked view through.
 */
package savedcards.ui

import android.view.View

class CallbackClickListener(val callback: (view: View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = callback.invoke(view)
}
