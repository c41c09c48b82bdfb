/*
 * Adapts a two-argument lambda to View.OnFocusChangeListener and passes both the view and its new
 * focus state on unchanged.
 */
package ru.teltarel.mbdg.rbmk.components.paymentsinputview.binding

import android.view.View

internal class FocusChangeDelegate(private val callback: (View, Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) = callback(v, hasFocus)
}
