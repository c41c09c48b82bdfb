/*
 * Finds the ConstraintLayout container inside a SingleView by id on each call, returning null when
 * it is absent.
 */
package ui.tetris

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.tetris.SingleView

class SingleContainerLookup(
    val view: SingleView
) : Function0<ConstraintLayout?> {

    override fun invoke(): ConstraintLayout? {
        return view.findViewById(ViewIds.containerViewId)
    }
}
