/*
 * A function object that looks up the ViewStub inside its ActionButton by id on every call.
 */
package button.views

import android.view.ViewStub
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton

class ViewStubProvider(val actionButton: ActionButton) : () -> ViewStub {
    override fun invoke(): ViewStub = actionButton.findViewById(ViewIds.viewStub)
}
