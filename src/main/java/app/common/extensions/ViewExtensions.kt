package app.common.extensions

import android.view.View
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** Clears the text of the input this view (its clear button, or the input itself) belongs to. */
fun View.clear() {
    (generateSequence(this as Any?) { (it as? View)?.parent }.firstOrNull { it is InputView } as? InputView)?.setText(null)
}
