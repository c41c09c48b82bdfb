package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.view.View

/**
 * Adapts a lambda to View.OnClickListener; the clicked view is passed on.
 */
internal class ClickCallbackHandler(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(v)
    }
}
