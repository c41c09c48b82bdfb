/*
 * Function0 that resolves the description TextView by id whenever it is invoked, rather than once
 * at construction.
 */
package rbmk.ui.penalty

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

class DescriptionViewLookup(val penaltyView: PenaltyView) : Function0<TextView?> {
    override fun invoke(): TextView? = penaltyView.findViewById(ViewIds.descriptionViewId)
}
