/*
 * Styles a GradientDrawable in place as the input's rounded outline. Sizes come from the view's
 * context and the stroke color comes from the MultilineInputStyle.
 */
package app.multilineinput

import android.graphics.drawable.GradientDrawable
import app.multilineinput.style.MultilineInputStyle
import viewutil.dpToPx
import viewutil.resolveColor
import ru.teltarel.mbdg.rbmk.components.multilineinputview.MultilineInputView

/**
 * Функция для построения фона [MultilineInputView]
 */
internal class InputBackgroundDrawer(
        private val inputView: MultilineInputView,
        private val style: MultilineInputStyle
) : (GradientDrawable) -> Unit {
    override fun invoke(drawable: GradientDrawable) {
        // cornerRadius takes a float, so the pixel value for 24 dp is converted.
        drawable.cornerRadius = inputView.context.dpToPx(24).toFloat()
        // One-dp stroke whose color id is resolved through the view's context.
        drawable.setStroke(
                inputView.context.dpToPx(1),
                inputView.context.resolveColor(style.strokeColor)
        )
    }
}
