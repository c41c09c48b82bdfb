/*
 * Looks up the titleId TextView inside the given ContourButtonView each time it is invoked, as a
 * function object.
 */
package app.ui.contourbutton

import android.widget.TextView
import app.R
import ru.teltarel.mbdg.rbmk.components.contourbuttonview.ContourButtonView

class TitleLookup(val view: ContourButtonView) : () -> TextView {
    override fun invoke() = view.findViewById<TextView>(R.id.titleId)
}
