/*
 * Finds the card view inside a SingleView by id on each call, returning null when it is absent.
 */
package ui.tetris

import androidx.cardview.widget.CardView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.tetris.SingleView

class SingleCardLookup(
    val view: SingleView
) : Function0<CardView?> {

    override fun invoke(): CardView? {
        return view.findViewById(ViewIds.cardViewId)
    }
}
