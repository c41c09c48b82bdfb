/*
 * Finds the ConstraintLayout container inside a BigSquareView by id on each call, returning null
 * when it is absent.
 */
package ui.tetris

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.tetris.BigSquareView

class BigSquareContainerLookup(
    val view: BigSquareView
) : Function0<ConstraintLayout?> {

    override fun invoke(): ConstraintLayout? {
        return view.findViewById(ViewIds.containerViewId)
    }
}
