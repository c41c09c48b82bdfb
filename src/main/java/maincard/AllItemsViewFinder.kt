/*
 * Looks up the card's all-items TextView by its ViewIds id on every call; no reference is cached.
 */
package maincard

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.maincardview.MainCardView

class AllItemsViewFinder(private val mainCardView: MainCardView) : () -> TextView {
    override fun invoke(): TextView = mainCardView.findViewById(ViewIds.allItemsViewId)
}
