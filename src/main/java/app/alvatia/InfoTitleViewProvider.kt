/*
 * Looks up the title TextView inside the given AlvaTiaView by id on every invocation.
 */
package app.alvatia

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.alvatia.AlvaTiaView

class InfoTitleViewProvider(
    private val view: AlvaTiaView
) : () -> TextView {

    override operator fun invoke() = view.findViewById<TextView>(ViewIds.title)
}
