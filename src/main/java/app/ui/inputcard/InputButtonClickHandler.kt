/*
 * Click handler that forwards a click to the card's onInputButtonClick callback.
 */
package app.ui.inputcard

import android.view.View
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView

class InputButtonClickHandler(private val inputCardView: InputCardView) : (View) -> Unit {
    override fun invoke(view: View) {
        // When the callback is null, the click is dropped, and the clicked view is ignored.
        inputCardView.onInputButtonClick?.invoke()
    }
}
