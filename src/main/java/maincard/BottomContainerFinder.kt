/*
 * Returns the card's bottom ConstraintLayout, found by its ViewIds id through findViewById on
 * every call; no reference is kept between calls.
 */
package maincard

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.maincardview.MainCardView

class BottomContainerFinder(private val mainCardView: MainCardView) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout = mainCardView.findViewById(ViewIds.bottomContainerId)
}
