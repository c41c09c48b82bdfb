/*
 * Deferred lookup of the additional-info TextView in a PenaltyView; each invoke searches again and
 * nothing is cached.
 */
package rbmk.ui.penalty

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

class AdditionalInfoViewLookup(val penaltyView: PenaltyView) : Function0<TextView?> {
    override fun invoke(): TextView? = penaltyView.findViewById(ViewIds.additionalInfoViewId)
}
