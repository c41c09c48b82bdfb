/*
 * Fetches the icon as an ImageView from penaltyView on every invoke; the declared result type is
 * nullable.
 */
package rbmk.ui.penalty

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

class IconViewLookup(val penaltyView: PenaltyView) : Function0<ImageView?> {
    override fun invoke(): ImageView? = penaltyView.findViewById(ViewIds.iconViewId)
}
