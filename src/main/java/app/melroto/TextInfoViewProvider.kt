/*
 * Looks up the text info TextView inside the given MelroToView by id on every invocation.
 */
package app.melroto

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.melroto.MelroToView

class TextInfoViewProvider(
    private val view: MelroToView
) : () -> TextView {

    override operator fun invoke() = view.findViewById<TextView>(ViewIds.textInfoView)
}
