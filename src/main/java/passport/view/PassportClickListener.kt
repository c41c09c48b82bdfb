/*
 * Adapts a (View) -> Unit callback to View.OnClickListener, passing the clicked view straight
 * through.
 */
package passport.view

import android.view.View

internal class PassportClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.invoke(view)
    }
}
