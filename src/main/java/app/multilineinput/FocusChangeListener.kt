/*
 * Adapts a (View, Boolean) function into a View.OnFocusChangeListener and passes both arguments
 * through unchanged.
 */
package app.multilineinput

import android.view.View

/**
 * Класс для реализации View.OnFocusChangeListener для [MultilineInputView]
 */
internal class FocusChangeListener(
        private val handler: (View, Boolean) -> Unit
) : View.OnFocusChangeListener {
    override fun onFocusChange(inputView: View, hasFocus: Boolean) = handler.invoke(inputView, hasFocus)
}
