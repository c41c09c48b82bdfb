/*
 * Usable wherever a () -> TextView? is expected; each call searches penaltyView afresh for the
 * amount-before-discount view by its id.
 */
package rbmk.ui.penalty

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

class AmountBeforeDiscountViewLookup(val penaltyView: PenaltyView) : Function0<TextView?> {
    override fun invoke(): TextView? = penaltyView.findViewById(ViewIds.amountBeforeDiscountViewId)
}
