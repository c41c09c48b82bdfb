/*
 * Function object that finds the InputView nested in one InputCardView by its id.
 */
package app.ui.inputcard

import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/**
 * Provides input view container
 */
internal class InputViewProvider(
    private val inputCardView: InputCardView,
) : () -> InputView {
    /**
     * The lookup happens again on each invoke, and no reference is cached.
     */
    override fun invoke(): InputView = inputCardView.findViewById(R.id.inputId)
}
