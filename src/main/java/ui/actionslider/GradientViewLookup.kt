/*
 * Looks up the gradient view inside the slider on each call, returning null when no such view
 * exists.
 */
package ui.actionslider

import android.view.View
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView

class GradientViewLookup(
    val sliderView: ActionSliderView
) : Function0<View?> {

    override fun invoke(): View? {
        return sliderView.findViewById(ViewIds.gradientViewId)
    }
}
