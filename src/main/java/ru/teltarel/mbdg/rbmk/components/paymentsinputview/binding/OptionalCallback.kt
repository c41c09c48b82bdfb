/*
 * Passes the view to the wrapped callback when one was supplied, and does nothing at all when the
 * callback is null.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.view.View

internal class OptionalCallback(private val callback: ((View) -> Unit)?): (View) -> Unit {
    override fun invoke(view: View) {
        if (callback != null) {
            callback.invoke(view)
        }
    }
}
