/*
 * A function object that looks up the title TextView inside its ActionButton by id on every call.
 */
package button.views

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton

class TitleViewProvider(val actionButton: ActionButton) : () -> TextView {
    override fun invoke(): TextView = actionButton.findViewById(ViewIds.titleViewId)
}
