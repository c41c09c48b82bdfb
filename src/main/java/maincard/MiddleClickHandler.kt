/*
 * Forwards a click to the card's middleOnClick callback, ignoring the clicked view, and does
 * nothing when the callback is null.
 */
package maincard

import android.view.View
import ru.teltarel.mbdg.rbmk.components.maincardview.MainCardView

class MiddleClickHandler(private val mainCardView: MainCardView) : (View) -> Unit {
    override fun invoke(view: View) {
        mainCardView.middleOnClick?.invoke()
    }
}
