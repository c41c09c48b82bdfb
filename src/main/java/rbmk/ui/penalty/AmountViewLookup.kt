/*
 * Supplies the amount TextView of a PenaltyView lazily, searching by id on each invoke and storing
 * nothing.
 */
package rbmk.ui.penalty

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

class AmountViewLookup(val penaltyView: PenaltyView) : Function0<TextView?> {
    override fun invoke(): TextView? = penaltyView.findViewById(ViewIds.amountViewId)
}
