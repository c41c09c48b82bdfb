/*
 * Function object that returns the number TextView found by id inside one InputCardView.
 */
package app.ui.inputcard

import android.widget.TextView
import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView

/**
 * Provides number text container
 */
internal class NumberViewProvider(
    private val inputCardView: InputCardView,
) : () -> TextView {
    override fun invoke(): TextView = inputCardView.findViewById(R.id.numberId)
}
