/*
 * A function object that looks up the icon ImageView inside its ActionButton by id on every call.
 */
package button.views

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton

class IconViewProvider(val actionButton: ActionButton) : () -> ImageView {
    override fun invoke(): ImageView = actionButton.findViewById(ViewIds.iconViewId)
}
