package ui.components.input.design

import inputview.internal.colors.ConfigurableColorScheme
import inputview.internal.colors.DarkErrorColorScheme
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** The designs an input goes back to. */
object InputDesigns {
    /** The input's own design on a light screen ([style] 1) or a dark one, or the error design. */
    fun resetDesign(error: Boolean, style: Int, input: InputView) {
        input.design = if (error) DarkErrorColorScheme() else ConfigurableColorScheme(isRightButtonFilled = style == 1)
    }
}
