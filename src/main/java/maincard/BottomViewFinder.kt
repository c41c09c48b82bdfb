/*
 * Returns the card's bottom IconTitleDescriptionView by looking up its ViewIds id in the card's
 * view tree each time it is invoked.
 */
package maincard

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.icontitledescription.IconTitleDescriptionView
import ru.teltarel.mbdg.rbmk.components.maincardview.MainCardView

class BottomViewFinder(private val mainCardView: MainCardView) : () -> IconTitleDescriptionView {
    override fun invoke(): IconTitleDescriptionView = mainCardView.findViewById(ViewIds.bottomViewId)
}
