/*
 * Looks up the arrow ImageView inside the given MelroToView by id on every invocation.
 */
package app.melroto

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.melroto.MelroToView

class ArrowViewProvider(
    private val view: MelroToView
) : () -> ImageView {

    override operator fun invoke() = view.findViewById<ImageView>(ViewIds.arrowView)
}
