package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.view.View

/**
 * Adapts a lambda to View.OnClickListener; the view passed on may be null.
 */
internal class ClickHandler(private val callback: (View?) -> Unit): View.OnClickListener {
    override fun onClick(view: View?) {
        callback(view)
    }
}
