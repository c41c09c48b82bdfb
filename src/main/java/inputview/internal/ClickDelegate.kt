/*
 * Forwards each click to the optional callback; with a null callback, clicks do nothing.
 */
package inputview.internal

import android.view.View

internal class ClickDelegate(
        private val callback: ((View) -> Unit)?
) : (View) -> Unit {

    override fun invoke(view: View) {
        callback?.invoke(view)
    }

}
