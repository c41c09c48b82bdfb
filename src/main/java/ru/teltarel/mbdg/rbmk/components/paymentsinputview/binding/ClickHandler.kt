package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.view.View

/**
 * Adapts a lambda to View.OnClickListener; the clicked view is passed on.
 */
internal class ClickHandler(private val callback: (View) -> Unit): View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
