/*
 * Looks up the close ImageView inside the given AlvaTiaView by id on every invocation.
 */
package app.alvatia

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.alvatia.AlvaTiaView

class CloseIconViewProvider(
    private val view: AlvaTiaView
) : () -> ImageView {

    override operator fun invoke() = view.findViewById<ImageView>(ViewIds.close)
}
