/*
 * Finds the slider's values RecyclerView by id on each invocation and returns null when that view
 * is absent from the hierarchy.
 */
package ui.actionslider

import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView

class ValuesViewLookup(
    val sliderView: ActionSliderView
) : Function0<RecyclerView?> {

    override fun invoke(): RecyclerView? {
        return sliderView.findViewById(ViewIds.valuesViewId)
    }
}
