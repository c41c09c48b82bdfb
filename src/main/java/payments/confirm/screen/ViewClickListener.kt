/*
 * Adapts a Kotlin (View) -> Unit function to Android's View.OnClickListener.
 */
package payments.confirm.screen

import android.view.View

class ViewClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = callback(view)
}
