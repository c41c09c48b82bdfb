/*
 * Looks up the rightIconId ImageView inside the given ContourButtonView each time it is invoked,
 * as a function object.
 */
package app.ui.contourbutton

import android.widget.ImageView
import app.R
import ru.teltarel.mbdg.rbmk.components.contourbuttonview.ContourButtonView

class RightIconLookup(val view: ContourButtonView) : () -> ImageView {
    override fun invoke() = view.findViewById<ImageView>(R.id.rightIconId)
}
