/*
 * Returns the card's gap view by looking up its ViewIds id on every call; nothing is cached.
 */
package maincard

import android.view.View
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.maincardview.MainCardView

class GapViewFinder(private val mainCardView: MainCardView) : () -> View {
    override fun invoke(): View = mainCardView.findViewById(ViewIds.gapViewId)
}
