/*
 * Finds the buttonAnimView child of the wrapped ContourButtonView anew on every call, as a
 * reusable function object.
 */
package app.ui.contourbutton

import android.view.View
import app.R
import ru.teltarel.mbdg.rbmk.components.contourbuttonview.ContourButtonView

class ButtonAnimViewProvider(val view: ContourButtonView) : () -> View {
    override fun invoke() = view.findViewById<View>(R.id.buttonAnimView)
}
