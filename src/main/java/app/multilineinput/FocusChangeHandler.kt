/*
 * Forwards focus changes to the input view's optional focusListener, passing on only the focus
 * flag.
 */
package app.multilineinput

import android.view.View
import ru.teltarel.mbdg.rbmk.components.multilineinputview.MultilineInputView

/**
 * Функция для реализации [View.OnFocusChangeListener] для [MultilineInputView]
 */
internal class FocusChangeHandler(
        private val inputView: MultilineInputView
) : (View, Boolean) -> Unit {

    /**
     * When focusListener is null nothing runs and Unit is returned.
     */
    override fun invoke(view: View, hasFocus: Boolean) = inputView.focusListener?.invoke(hasFocus) ?: Unit
}
