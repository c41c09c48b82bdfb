/*
 * Looks up the hint TextView by ViewIds.hintViewId in the InputView's hierarchy each time it is
 * called; the result is null when that id is absent.
 */
package inputview.internal

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

internal class HintViewFinder(private val inputView: InputView) : () -> TextView? {

    override fun invoke(): TextView? {
        return inputView.findViewById(ViewIds.hintViewId)

    }
}
