/*
 * Looks up the header TextView in the InputView's hierarchy by ViewIds.headerViewId on every call,
 * returning null when no view has that id.
 */
package inputview.internal

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

internal class HeaderViewFinder(private val inputView: InputView) : () -> TextView? {

    override fun invoke(): TextView? {
        return inputView.findViewById(ViewIds.headerViewId)
    }
}
