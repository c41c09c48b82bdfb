/*
 * Looks up the SmallCardView inside the given MelroToView by its cardView id each time it is
 * invoked.
 */
package app.melroto

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.melroto.MelroToView
import ru.teltarel.mbdg.rbmk.components.smallcard.SmallCardView

class CardViewProvider(
    private val view: MelroToView
) : () -> SmallCardView {

    override operator fun invoke() = view.findViewById<SmallCardView>(ViewIds.cardView)
}
