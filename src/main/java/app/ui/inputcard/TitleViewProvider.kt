/*
 * Function object that returns the title TextView found by id inside one InputCardView.
 */
package app.ui.inputcard

import android.widget.TextView
import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView

/**
 * Provides title text container
 */
internal class TitleViewProvider(
    private val inputCardView: InputCardView,
) : () -> TextView {
    override fun invoke(): TextView = inputCardView.findViewById(R.id.titleViewId)
}
