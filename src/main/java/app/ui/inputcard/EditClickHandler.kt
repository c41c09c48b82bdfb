/*
 * Click handler that forwards a view click to the card's onEditClick callback, and does nothing
 * when that callback is null.
 */
package app.ui.inputcard

import android.view.View
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView

class EditClickHandler(private val inputCardView: InputCardView) : (View) -> Unit {
    override fun invoke(view: View) {
        inputCardView.onEditClick?.invoke()
    }
}
