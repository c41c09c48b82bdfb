/*
 * Unlike the text lookups, this one is typed as a plain View, since the divider needs no TextView
 * result.
 */
package rbmk.ui.penalty

import android.view.View
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

class DividerViewLookup(val penaltyView: PenaltyView) : Function0<View?> {
    override fun invoke(): View? = penaltyView.findViewById(ViewIds.dividerViewId)
}
