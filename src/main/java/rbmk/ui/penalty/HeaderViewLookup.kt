/*
 * Resolves the header TextView from penaltyView by id on each call; the result is nullable and
 * never cached.
 */
package rbmk.ui.penalty

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

class HeaderViewLookup(val penaltyView: PenaltyView) : Function0<TextView?> {
    override fun invoke(): TextView? = penaltyView.findViewById(ViewIds.headerViewId)
}
